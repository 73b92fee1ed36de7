// Stand-in for the host: the text renderer.
package net.minecraft;

public class class_327 {
}

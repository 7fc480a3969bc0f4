/*
 * Empty class: it declares no fields, methods or textures.
 */
package com.example.createmorecontrol;

public class AllGuiTextures {

}

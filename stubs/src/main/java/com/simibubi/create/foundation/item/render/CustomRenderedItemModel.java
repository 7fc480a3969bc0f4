// Stand-in for Create's CustomRenderedItemModel; the renderer is not rebuilt.
package com.simibubi.create.foundation.item.render;

public class CustomRenderedItemModel {
}

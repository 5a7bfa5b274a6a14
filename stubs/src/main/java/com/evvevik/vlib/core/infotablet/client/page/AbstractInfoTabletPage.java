// Stand-in for VLib's info tablet page base.
package com.evvevik.vlib.core.infotablet.client.page;

public abstract class AbstractInfoTabletPage {
}

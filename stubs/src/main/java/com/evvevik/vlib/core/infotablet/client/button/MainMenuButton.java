// Stand-in for VLib's info tablet main-menu button.
package com.evvevik.vlib.core.infotablet.client.button;

public class MainMenuButton {
}

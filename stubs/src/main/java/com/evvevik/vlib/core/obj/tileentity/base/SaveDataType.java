// Stand-in for VLib's SaveDataType: what a tile save is for.
package com.evvevik.vlib.core.obj.tileentity.base;

public enum SaveDataType {
    /** Sent from the server to the client. */
    TO_CLIENT,
    /** The tile's own save with its chunk. */
    TILE,
    /** Kept on the item when the block is picked up. */
    ITEM,
    /** Read on the client from the server's data. */
    FROM_SERVER
}

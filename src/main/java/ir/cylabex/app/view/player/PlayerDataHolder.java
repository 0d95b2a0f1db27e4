/*
 * Immutable value that holds an item's name, id and FileTypeEnum type and returns them through
 * plain getters.
 */
package ir.cylabex.app.view.player;

import kotlin.jvm.internal.Intrinsics;

import ir.cylabex.app.model.db.download.FileTypeEnum;

public final class PlayerDataHolder {
    private final String itemId;
    private final FileTypeEnum itemType;
    private final String name;

    /**
     * Parameters come in the order name, itemId, itemType, which differs from the field order;
     * each null check throws before any field is assigned.
     */
    public PlayerDataHolder(String name, String itemId, FileTypeEnum itemType) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        this.name = name;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final FileTypeEnum getItemType() {
        return this.itemType;
    }

    public final String getName() {
        return this.name;
    }
}

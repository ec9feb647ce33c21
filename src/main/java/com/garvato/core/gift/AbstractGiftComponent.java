/*
 * Base for gift components bound to one GiftCoreImpl; subclasses react to status changes through
 * onStatusChanged.
 */
package com.garvato.core.gift;

public abstract class AbstractGiftComponent {
    final GiftCoreImpl owner;

    public MoneyConfirmReq giftConfig;

    public String name;

    public AbstractGiftComponent(GiftCoreImpl impl) {
        this.owner = impl;
    }

    public abstract void onStatusChanged(boolean success,
            boolean changed);
}

/*
 * Pairs one delivery address with a list of per-store CarGoodList entries.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class OrderConfirmBean {
    public AddressBean address;
    public List<CarGoodList> storeList;
}

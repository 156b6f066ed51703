package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

/**
 * A product tag of a hotel, keyed by tag type in TagInfos. The list items show the name of the
 * type-5 tag (member bargain).
 */
public class ProductTagInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.rk.android.qingxu.entity;

/**
 * A tile of the personal/enterprise service page: image and name.
 */
public class PersonalServiceContent {
    private int image;
    private String name;

    public PersonalServiceContent(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}

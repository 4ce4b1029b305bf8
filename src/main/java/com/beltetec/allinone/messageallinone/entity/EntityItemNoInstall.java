/*
 * A read-only record of a name, an int image value and an int type, all fixed by the constructor
 * and read back through getters.
 */
package com.beltetec.allinone.messageallinone.entity;

public class EntityItemNoInstall {
    private String name;
    private int image;
    private int type;
    private String link;

    public EntityItemNoInstall(String name, int image, int type) {
        this.name = name;
        this.image = image;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}

package com.renvovan.daydaybaby.biz.main.domain;

/**
 * A topic offered on the choose-interest screen, or a name the user typed. add marks the "+"
 * placeholder tile.
 */
public class Interest {

    private int id;
    private String name;
    private boolean add;

    public Interest() {
    }

    public Interest(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}

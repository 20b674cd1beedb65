/*
 * Realm model object holding a name and an age; the public getters and setters delegate to the
 * overridden one-letter methods, which are the only code that reads or writes the two fields.
 */
package com.renvovan.daydaybaby.common.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.e;

public class Person extends RealmObject implements e{

    //加注解标记主键
    @PrimaryKey
    private String name;
    private int age;

    public String getName() {
        return a();
    }

    public void setName(String name) {
        this.a(name);
    }

    public int getAge() {
        return b();
    }

    public void setAge(int age) {
        this.a(age);
    }

    @Override
    public String a() {
        return name;
    }

    @Override
    public void a(int age) {
        this.age = age;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public int b() {
        return age;
    }
}

package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * Serializable name/role pair. age reads 0 when never set, the same as an explicit 0.
 */
public class Credit implements Serializable {
    private String role;
    private String name;
    private int age;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}

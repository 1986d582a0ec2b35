/*
 * Holds a single title string, set once through the constructor.
 */
package com.veldenix.wahshayar.classes;

public class Data{
    public String title;
    public Data(String title) {
        this.title =title;
    }
}

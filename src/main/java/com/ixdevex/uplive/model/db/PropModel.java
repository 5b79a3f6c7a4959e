/*
 * Pairs a boxed Long id with a name; both stay null until their setters run.
 */
package com.ixdevex.uplive.model.db;

public class PropModel {
    private Long id;
    private String name;

    public PropModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

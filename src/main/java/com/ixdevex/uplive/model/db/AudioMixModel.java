/*
 * A plain bean of a boxed Long id, null until set, plus name and url strings that are also public
 * fields, so code can change them without going through the setters.
 */
package com.ixdevex.uplive.model.db;

public class AudioMixModel {
    private Long id;
    public String name;
    public String url;

    public AudioMixModel() {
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

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

/*
 * Contract for a stored link record: id, URL, title, creation date and list position, each with a
 * getter and setter.
 */
package com.jp.commons.view.drag_adapter.common;

import java.util.Date;

public interface MyLink {

    Date getCreated();

    void setCreated(Date created);

    long getId();

    void setId(long id);

    String getUrl();

    void setUrl(String url);

    String getTitle();

    void setTitle(String title);

    int getPosition();

    void setPosition(int position);
}

/*
 * Describes one contact entry with a type, contact ids, a query time, an extension string and an
 * optional attached ContactUserInfo; its equality rules decide how entries match in hash-based
 * collections.
 */
package com.ixdevex.uplive.model.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import unnamed.ContactUserInfo;

public class ContactsItem {
    public int type;
    public String name;

    public String contactId;

    public String regionContactId;

    public String extension;

    public long queryTime;


    public ContactUserInfo userInfo;

    public ContactsItem(int type, String name, String contactId, String regionContactId) {
        this.type = type;
        this.name = name;
        this.contactId = contactId;
        this.regionContactId = regionContactId;
    }

    public ContactsItem() {

    }

    public ContactsItem(String contactId, int type, long queryTime, String regionContactId, String extension) {
        this.contactId = contactId;
        this.type = type;
        this.queryTime = queryTime;
        this.regionContactId = regionContactId;
        this.extension = extension;
    }

    /**
     * Type 0 items fall back to identity comparison from Object, so two type 0 items are equal
     * only when they are the same instance; for any other type, items match on type, contactId and
     * regionContactId alone, ignoring name, extension, queryTime and userInfo.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ContactsItem)) return false;

        ContactsItem item = (ContactsItem) obj;
        if (type == 0) return super.equals(obj);

        // The other item's contactId and regionContactId are dereferenced here, so they must be
        // non-null whenever this item's type is not 0.
        return item.type == this.type && item.contactId.equals(contactId) && item.regionContactId.equals(regionContactId);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: type 0 uses the identity hash, so equal items share a hash code, for
        // example two type 1 items with contactId "a" and regionContactId "r" hash alike.
        if (type == 0) return super.hashCode();
        return Objects.hash(type, contactId, regionContactId);
    }

    public String getContactId() {
        return contactId;
    }

    public String getExtension() {
        return extension;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public String getRegionContactId() {
        return regionContactId;
    }

    public int getType() {
        return type;
    }

    public ContactUserInfo getUserInfo() {
        return userInfo;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setQueryTime(long queryTime) {
        this.queryTime = queryTime;
    }

    public void setRegionContactId(String regionContactId) {
        this.regionContactId = regionContactId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(ContactUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return ("type " + type + " name " + name + " contactId " + contactId + " regionContactId " + regionContactId);
    }
}

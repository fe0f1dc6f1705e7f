/*
 * Holds an APN's name, proxy and integer type, and writes them into a shared text record. Equality
 * and hashing use exactly these three fields, so equal instances get equal hashes.
 */
package com.tm.utilities;

import java.util.Objects;

public class ApnInfo {
    private String name = "";
    private String proxy = "";
    private int type = 2;

    public void setType(final int aType) {
        this.type = aType;
    }

    public void setName(final String aName) {
        this.name = aName;
    }

    public void appendTo(final StringBuilder aBuilder, final int aSuffix) {
        // Writes APN<suffix>{name|proxy|type}, writing null as empty and turning braces inside the
        // name and proxy into parentheses so they cannot close the record early. Name "a{b}", an
        // empty proxy, type 2 and suffix 1 give APN1{a(b)||2}.
        aBuilder.append("APN").append(aSuffix).append('{');
        aBuilder.append(this.name != null ? this.name.replace("{", "(").replace("}", ")") : "");
        aBuilder.append('|');
        aBuilder.append(this.proxy != null ? this.proxy.replace("{", "(").replace("}", ")") : "");
        aBuilder.append('|');
        aBuilder.append(this.type);
        aBuilder.append('}');
    }

    public void setProxy(final String aProxy) {
        this.proxy = aProxy;
    }

    @Override
    public boolean equals(final Object aObject) {
        if (this == aObject) {
            return true;
        } else if (aObject instanceof ApnInfo) {

            final ApnInfo _apnObject = (ApnInfo) aObject;

            if (Objects.equals(this.name, _apnObject.name) && Objects.equals(this.proxy, _apnObject.proxy) && this.type == _apnObject.type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;

        hash = (hash + Objects.hashCode(this.name)) * 31;
        hash = (hash + Objects.hashCode(this.proxy)) * 13;
        hash = hash + this.type;

        return hash;
    }
}

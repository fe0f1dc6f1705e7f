/*
 * Stores settings as untyped values keyed by string, with typed getters that fall back to a
 * default the caller supplies. Subclasses build on it, and copy and clone return an instance of
 * the same runtime class with its own map.
 */
package com.tm.utilities;

import java.util.HashMap;
import java.util.List;

public abstract class SettingsMap implements Cloneable {
    private HashMap<String, Object> values;

    public SettingsMap() {
        this.values = new HashMap<String, Object>();
    }

    protected double getDouble(String key, double def) {
        Object o = this.values.get(key);
        // In every getter here, a missing key or a stored null returns def, and a value of another
        // type fails the cast and also returns def; put("n", 5L) then getInt("n", 0) gives 0
        // because a Long is not an Integer.
        if (null != o) {
            try {
                return (Double) o;
            } catch (Exception e) {
                // nothing to do - just return default value
            }
        }
        return def;
    }

    public int getInt(String key, int def) {
        Object o = this.values.get(key);
        if (null != o) {
            try {
                return (Integer) o;
            } catch (Exception e) {
                // nothing to do - just return default value
            }
        }
        return def;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so a clone also gets its own map.
        return this.copy();
    }

    public long getLong(String key, long def) {
        Object o = this.values.get(key);
        if (null != o) {
            try {
                return (Long) o;
            } catch (Exception e) {
                // nothing to do - just return default value
            }
        }
        return def;
    }

    public String getString(String key, String def) {
        Object o = this.values.get(key);
        if (null != o) {
            try {
                return (String) o;
            } catch (Exception e) {
                // nothing to do - just return default value
            }
        }
        return def;
    }

    protected List<Integer> getIntegerList(String key, List<Integer> def) {
        Object o = this.values.get(key);
        if (null != o) {
            try {
                // The cast is unchecked, so any List passes whatever its element types; a wrong
                // element type fails only later, when an element is read as an Integer.
                return (List<Integer>) o;
            } catch (Exception e) {
                // nothing to do - just return default value
            }
        }
        return def;
    }

    public void put(String key, Object value) {
        this.values.put(key, value);
    }

    protected boolean getBoolean(String key, boolean def) {
        Object o = this.values.get(key);
        if (null != o) {
            try {
                return (Boolean) o;
            } catch (Exception e) {
                // nothing to do - just return default value
            }
        }
        return def;
    }

    protected String[] getStringArray(String key, String[] def) {
        Object o = this.values.get(key);
        if (null != o) {
            try {
                return (String[]) o;
            } catch (Exception e) {
                // nothing to do - just return default value
            }
        }
        return def;
    }

    public SettingsMap copy() throws CloneNotSupportedException {
        final SettingsMap settings;
        try {
            settings = (SettingsMap) super.clone();
            // The map is copied but its values are shared, so a String[] or List held by both
            // copies is the same object.
            settings.values = new HashMap(this.values);
        } catch (CloneNotSupportedException e) {
            // super.clone does not throw here, because the class implements Cloneable.
            throw new Error();
        }
        return settings;
    }
}

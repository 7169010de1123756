/*
 * Stand-in for androidx.databinding.library.baseAdapters.BR of databinding-adapters, which no
 * registry serves. The library binds no properties of its own.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}

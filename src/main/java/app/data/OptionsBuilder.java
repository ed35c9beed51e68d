/*
 * Mutable holder for the five Options settings; fields left unset stay null.
 */
package app.data;

public final class OptionsBuilder {
    public Boolean enabled;
    public Integer maxSize;
    public Integer minSize;
    public PrimaryKind provider;
    public SecondaryKind policy;
}

/*
 * Immutable settings object whose five fields are copied from an OptionsBuilder when it is
 * constructed. Equality and hashing use every field, with a constant null slot in the third
 * position.
 */
package app.data;

import java.util.Arrays;

import util.ObjectUtils;

public final class Options {
    public final Boolean enabled;
    public final Integer maxSize;
    public final Integer minSize;
    public final SecondaryKind policy;
    public final PrimaryKind provider;

    /**
     * Copies references at construction, so later changes to the builder do not change this
     * object.
     */
    public Options(OptionsBuilder optionsBuilder) {
        this.provider = optionsBuilder.provider;
        this.enabled = optionsBuilder.enabled;
        this.policy = optionsBuilder.policy;
        this.maxSize = optionsBuilder.maxSize;
        this.minSize = optionsBuilder.minSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Options)) {
            return false;
        }
        Options options = (Options) obj;
        // The third term compares null with null, matching the null third slot in hashCode.
        return ObjectUtils.equal(this.provider, options.provider) && ObjectUtils.equal(this.enabled, options.enabled) && ObjectUtils.equal(null, null) && ObjectUtils.equal(this.policy, options.policy) && ObjectUtils.equal(this.maxSize, options.maxSize) && ObjectUtils.equal(this.minSize, options.minSize);
    }

    @Override
    public final int hashCode() {
        // Order is provider, enabled, null, policy, maxSize, minSize; Arrays.hashCode counts null
        // elements as 0, and reordering changes every hash.
        return Arrays.hashCode(new Object[]{this.provider, this.enabled, null, this.policy, this.maxSize, this.minSize});
    }
}

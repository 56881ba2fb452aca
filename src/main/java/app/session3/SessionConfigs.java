/*
 * Immutable holder for five optional session values: enabled flag, sampling rate, restart timeout,
 * cache duration and cache update time. Every field may be null. equals, hashCode and toString
 * treat null as an ordinary value, so two instances with nulls in the same places are equal.
 */
package app.session3;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {

    private final Integer cacheDuration;

    private final Long cacheUpdatedTime;

    private final Boolean sessionEnabled;

    private final Integer sessionRestartTimeout;

    private final Double sessionSamplingRate;

    /**
     * Parameter order matches the getters but not the field declarations. All five values are
     * stored as given, with no range checks.
     */
    public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return sessionEnabled;
    }

    public final Double getSessionSamplingRate() {
        return sessionSamplingRate;
    }

    public final Integer getSessionRestartTimeout() {
        return sessionRestartTimeout;
    }

    public final Integer getCacheDuration() {
        return cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return cacheUpdatedTime;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SessionConfigs)) {
            return false;
        } else {
            SessionConfigs obj = (SessionConfigs)object;
            // Intrinsics.areEqual is null-safe and otherwise calls equals. For the Double field
            // that means NaN equals NaN, while 0.0 and -0.0 differ.
            if (!Intrinsics.areEqual((Object)this.sessionEnabled, obj.sessionEnabled)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.sessionSamplingRate, obj.sessionSamplingRate)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.sessionRestartTimeout, obj.sessionRestartTimeout)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.cacheDuration, obj.cacheDuration)) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.cacheUpdatedTime, obj.cacheUpdatedTime)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        Boolean boolValue = this.sessionEnabled;

        // A null field contributes 0. Example: enabled true and every other field null gives 1231
        // * 31 + 0 = 38161 at this point.
        int hashCode1 = (null == boolValue ? 0 : boolValue.hashCode()) * 31 + (null == this.sessionSamplingRate ? 0 : this.sessionSamplingRate.hashCode());
        // Continuing the example, the two null Integers give 38161 * 31 * 31 = 36672721.
        int hashCode = (hashCode1 * 31 + (null == this.sessionRestartTimeout ? 0 : this.sessionRestartTimeout.hashCode())) * 31 + (null == this.cacheDuration ? 0 : this.cacheDuration.hashCode());
        Long obj = this.cacheUpdatedTime;

        // The example ends at 36672721 * 31 = 1136854351. A set cacheUpdatedTime adds
        // Long.hashCode, which equals the value itself for non-negative longs below 2^31.
        return hashCode * 31 + (null == obj ? 0 : obj.hashCode());
    }

    @Override
    public String toString() {
        // Null fields print as the word null, for example SessionConfigs(sessionEnabled=true,
        // sessionSamplingRate=null, and so on).
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate +
            ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}

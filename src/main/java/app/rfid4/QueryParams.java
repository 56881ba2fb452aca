/*
 * Builds the setqueryparams reader command, either as a reset to defaults or from a QueryConfig
 * holding select, session, target and tag population values. QueryParams.Factory creates
 * instances: defaults stores no config, and of requires one. QueryConfig also offers five shared
 * presets. Each preset is reached through a public static accessor that calls its Factory, which
 * calls a private static method that returns a cached field.
 */
package app.rfid4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QueryParams {
    public static final Factory Factory = new Factory(null);
    private final QueryConfig config;

    private QueryParams(QueryConfig queryConfig) {
        this.config = queryConfig;
    }

    public QueryParams(QueryConfig queryConfig, DefaultConstructorMarker marker) {
        this(queryConfig);
    }

    public static final QueryParams defaults() {
        return Factory.defaults();
    }

    public static final QueryParams of(QueryConfig queryConfig) {
        return Factory.of(queryConfig);
    }

    /**
     * A null config, which only defaults creates, produces "setqueryparams .defaults". Otherwise
     * the values are written in select, session, target, population order, unlike the
     * constructor's session, target, select, population order. Example: QueryConfig(1, 0, 0, 30)
     * gives "setqueryparams .queryselect 0 .querysession 1 .querytarget 0 .population 30".
     */
    public final String toCommand() {
        QueryConfig queryConfig = this.config;
        return queryConfig == null ? "setqueryparams .defaults" : "setqueryparams .queryselect " + queryConfig.getQuerySelect() + " .querysession " + queryConfig.getQuerySession() + " .querytarget " + queryConfig.getQueryTarget() + " .population " + queryConfig.getTagPopulation();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Leaving config null is what makes toCommand emit the .defaults form.
         */
        public final QueryParams defaults() {
            return new QueryParams(null, (DefaultConstructorMarker) null);
        }

        /**
         * of rejects a null config, so only defaults can produce the reset command.
         */
        public final QueryParams of(QueryConfig queryConfig) {
            Intrinsics.checkNotNullParameter(queryConfig, "config");
            return new QueryParams(queryConfig, (DefaultConstructorMarker) null);
        }
    }

    public static final class QueryConfig {
        public static final Factory Factory = new Factory(null);
        /**
         * All five presets pass mask 8, so each gets a tag population of 30 whatever the fourth
         * argument is. This one is session 1, target 0, select 0.
         */
        private static final QueryConfig defaultConfig = new QueryConfig(1, 0, 0, 0, 8, null);
        /**
         * altConfig, defaultAltConfig and thirdConfig hold identical values (session 0, target 0,
         * select 3, population 30). They are separate objects but compare equal under equals.
         */
        private static final QueryConfig altConfig = new QueryConfig(0, 0, 3, 0, 8, null);
        /**
         * Session 0, target 0, select 0, population 30.
         */
        private static final QueryConfig zeroConfig = new QueryConfig(0, 0, 0, 0, 8, null);
        private static final QueryConfig defaultAltConfig = new QueryConfig(0, 0, 3, 0, 8, null);
        private static final QueryConfig thirdConfig = new QueryConfig(0, 0, 3, 0, 8, null);
        private final int querySelect;
        private final int querySession;
        private final int queryTarget;
        private final int tagPopulation;

        // Bit 8 of the mask selects the default tag population of 30
        public QueryConfig(int querySession, int queryTarget, int querySelect, int tagPopulation, int mask, DefaultConstructorMarker marker) {
            // Tests the value-8 bit of the mask. Example: (0, 0, 3, 0, 8, null) becomes (0, 0, 3,
            // 30), while a mask without that bit, such as 0, keeps the passed tag population.
            this(querySession, queryTarget, querySelect, (mask & 8) != 0 ? 30 : tagPopulation);
        }

        /**
         * These private statics are reachable from the nested Factory. Each returns the shared
         * preset object rather than a new one; its fields are final, so sharing it cannot change
         * its values.
         */
        private static QueryConfig singleSession() {
            return defaultConfig;
        }

        private static QueryConfig secondPreset() {
            return altConfig;
        }

        private static QueryConfig zeroPreset() {
            return zeroConfig;
        }

        private static QueryConfig defaultPreset() {
            return defaultAltConfig;
        }

        private static QueryConfig thirdPreset() {
            return thirdConfig;
        }

        public static final QueryConfig defaultConfig() {
            return Factory.singleSession();
        }

        public static final QueryConfig altConfig() {
            return Factory.secondPreset();
        }

        public static final QueryConfig zeroConfig() {
            return Factory.zeroPreset();
        }

        public static final QueryConfig defaultAltConfig() {
            return Factory.defaultPreset();
        }

        public static final QueryConfig thirdConfig() {
            return Factory.thirdPreset();
        }

        /**
         * No range checks are made: any int is stored and later written as it is into the command.
         */
        public QueryConfig(int querySession, int queryTarget, int querySelect, int tagPopulation) {
            this.querySession = querySession;
            this.queryTarget = queryTarget;
            this.querySelect = querySelect;
            this.tagPopulation = tagPopulation;
        }

        /**
         * Equality covers all four fields, consistent with hashCode.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QueryConfig)) {
                return false;
            }
            QueryConfig queryConfig = (QueryConfig) obj;
            if (this.querySession != queryConfig.querySession) {
                return false;
            }
            return this.queryTarget == queryConfig.queryTarget && this.querySelect == queryConfig.querySelect && this.tagPopulation == queryConfig.tagPopulation ;
        }

        public final int getQuerySelect() {
            return this.querySelect;
        }

        public final int getQuerySession() {
            return this.querySession;
        }

        public final int getQueryTarget() {
            return this.queryTarget;
        }

        public int hashCode() {
            return (((((Integer.hashCode(this.querySession) * 31) + Integer.hashCode(this.queryTarget)) * 31) + Integer.hashCode(this.querySelect)) * 31) + Integer.hashCode(this.tagPopulation);
        }

        public final int getTagPopulation() {
            return this.tagPopulation;
        }

        public String toString() {
            return "Config(querySession=" + this.querySession + ", queryTarget=" + this.queryTarget + ", querySelect=" + this.querySelect + ", tagPopulation=" + this.tagPopulation + ")";
        }

        /**
         * Each method forwards to the same-named private static method of QueryConfig, so repeated
         * calls return the same preset object.
         */
        public static final class Factory {
            private Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            public final QueryConfig singleSession() {
                return QueryParams.QueryConfig.singleSession();
            }

            public final QueryConfig secondPreset() {
                return QueryParams.QueryConfig.secondPreset();
            }

            public final QueryConfig zeroPreset() {
                return QueryParams.QueryConfig.zeroPreset();
            }

            public final QueryConfig defaultPreset() {
                return QueryParams.QueryConfig.defaultPreset();
            }

            public final QueryConfig thirdPreset() {
                return QueryParams.QueryConfig.thirdPreset();
            }
        }
    }
}

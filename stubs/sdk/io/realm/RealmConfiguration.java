// Stands in for Realm's RealmConfiguration: the settings are kept; the store lives in memory for the process,
// so it starts empty at the current schema and no migration runs.
package io.realm;

public class RealmConfiguration {

    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean compactOnLaunch;

    private RealmConfiguration(Builder b) {
        schemaVersion = b.schemaVersion;
        migration = b.migration;
        compactOnLaunch = b.compactOnLaunch;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;
        private boolean compactOnLaunch;

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder compactOnLaunch() {
            compactOnLaunch = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

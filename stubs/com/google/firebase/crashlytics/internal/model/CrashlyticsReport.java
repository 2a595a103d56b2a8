// Stand-in for Crashlytics' report model (com.google.firebase.crashlytics.internal.model in
// firebase-crashlytics, which is not on the class path here: stubs/.../FirebaseCrashlytics.kt stands in
// for the library): the text encoding of reports, and a binary image (a loaded native library) of a
// session event's execution, built from its name, uuid, size and base address.
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;

public abstract class CrashlyticsReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private CrashlyticsReport() {
    }

    public static final class Session {
        private Session() {
        }

        public static final class Event {
            private Event() {
            }

            public static final class Application {
                private Application() {
                }

                public static final class Execution {
                    private Execution() {
                    }

                    public static final class BinaryImage {
                        private final long baseAddress;
                        private final long size;
                        private final String name;
                        private final String uuid;

                        private BinaryImage(long baseAddress, long size, String name, String uuid) {
                            this.baseAddress = baseAddress;
                            this.size = size;
                            this.name = name;
                            this.uuid = uuid;
                        }

                        public static Builder builder() {
                            return new Builder();
                        }

                        public long getBaseAddress() {
                            return baseAddress;
                        }

                        public long getSize() {
                            return size;
                        }

                        public String getName() {
                            return name;
                        }

                        /** Null when the report had none. */
                        public String getUuid() {
                            return uuid;
                        }

                        public static final class Builder {
                            private Long baseAddress;
                            private Long size;
                            private String name;
                            private String uuid;

                            public Builder setBaseAddress(long baseAddress) {
                                this.baseAddress = baseAddress;
                                return this;
                            }

                            public Builder setSize(long size) {
                                this.size = size;
                                return this;
                            }

                            public Builder setName(String name) {
                                if (name == null) {
                                    throw new NullPointerException("Null name");
                                }
                                this.name = name;
                                return this;
                            }

                            public Builder setUuid(String uuid) {
                                this.uuid = uuid;
                                return this;
                            }

                            /** Throws IllegalStateException when the base address, size or name was never set. */
                            public BinaryImage build() {
                                String missing = "";
                                if (baseAddress == null) {
                                    missing += " baseAddress";
                                }
                                if (size == null) {
                                    missing += " size";
                                }
                                if (name == null) {
                                    missing += " name";
                                }
                                if (!missing.isEmpty()) {
                                    throw new IllegalStateException("Missing required properties:" + missing);
                                }
                                return new BinaryImage(baseAddress, size, name, uuid);
                            }
                        }
                    }
                }
            }
        }
    }
}

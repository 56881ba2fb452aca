/*
 * Keeps a fixed static table of twelve size classes, each holding four integers, and looks an
 * entry up by a linear scan over it; the class is abstract and is only used through its static
 * members.
 */
package app.idsize;

public abstract class SizeTable {

    /**
     * Fields have no setters, so an entry never changes after the table is built; getId is the
     * only accessor.
     */
    public static class SizeClass {
        private int id;
        private int capacity;
        private int bits;
        private int slots;

        public SizeClass(int id, int capacity, int bits, int slots) {
            this.id = id;
            this.capacity = capacity;
            this.bits = bits;
            this.slots = slots;
        }

        public int getId() {
            return capacity;
        }
    }

    private static final SizeClass[] sizeClasses = new SizeClass[] {
            new SizeClass(0, 16, 4, 8),
            new SizeClass(1, 22, 5, 9),
            new SizeClass(2, 32, 5, 10),
            new SizeClass(3, 45, 6, 11),
            new SizeClass(4, 64, 6, 12),
            new SizeClass(5, 90, 7, 13),
            new SizeClass(6, 128, 7, 14),
            new SizeClass(14, 256, 8, 16),
            new SizeClass(60, 512, 9, 18),
            new SizeClass(61, 1024, 10, 20),
            new SizeClass(62, 2048, 11, 22),
            new SizeClass(63, 4096, 12, 24),
    };

    /**
     * Walks the table in declaration order and returns the first entry whose getId() equals the
     * argument; when nothing matches it returns null, so callers must check.
     */
    public static SizeClass findById(int id) {

        for (SizeClass sizeClass: sizeClasses) {
            if (sizeClass.getId() == id) {
                return sizeClass;
            }
        }

        return null;
    }


}

/*
 * Represents the outcome of data operations as subclasses of one abstract type. There are five
 * singleton states that carry no data, plus value classes that carry a delete position, an error
 * message, a list or a single td.ScanRecord. Each subclass constructor reaches the private base
 * constructor through the public one that takes a DefaultConstructorMarker, passing null. The
 * value classes compare and hash by their single field. The singleton states keep Object's
 * identity equality, which works because each has one instance.
 */
package data;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract with no fields of its own; every subclass here adds at most one field.
 */
public abstract class DataResult {
    // The data-free states as values, so that Kotlin reads DataResult.Stopped as the object (and `is DataResult.Stopped` as the type).
    public static final Started Started = DataResult.Started.INSTANCE;
    public static final Stopped Stopped = DataResult.Stopped.INSTANCE;
    public static final Cleared Cleared = DataResult.Cleared.INSTANCE;
    public static final Loading Loading = DataResult.Loading.INSTANCE;
    public static final Idle Idle = DataResult.Idle.INSTANCE;

    /**
     * The subclasses here reach it through the marker constructor below.
     */
    private DataResult() {
    }

    /**
     * The marker argument is ignored; it only gives this constructor a signature distinct from the
     * private no-argument one.
     */
    public DataResult(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Started extends DataResult {
        /**
         * Created once when the class initializes, and the private constructor prevents further
         * instances, so a reference comparison identifies this state.
         */
        public static final Started INSTANCE = new Started();

        private Started() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class DeleteDataSuccess extends DataResult {
        /**
         * Holds the position passed at construction. No range is checked, so any int is kept,
         * including negative ones.
         */
        private final int deletePosition;

        public final int getDeletePosition() {
            return this.deletePosition;
        }

        public DeleteDataSuccess(int deletePosition) {
            super((DefaultConstructorMarker)null);
            this.deletePosition = deletePosition;
        }

        public String toString() {
            return "DeleteDataSuccess(deletePosition=" + this.deletePosition + ")";
        }

        public int hashCode() {
            // Equal positions give equal hashes, matching equals below; for example, two separate
            // DeleteDataSuccess(3) objects both hash to 3.
            return Integer.hashCode(this.deletePosition);
        }

        /**
         * Equal when other is the same instance or a DeleteDataSuccess with the same position; any
         * other subclass, or null, gives false.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataResult.DeleteDataSuccess) {
                    DataResult.DeleteDataSuccess that = (DataResult.DeleteDataSuccess)other;
                    if (this.deletePosition == that.deletePosition) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class DeleteDataError extends DataResult {
        /**
         * May be null: unlike the success payloads, the constructor makes no null check.
         */
        private final String error;

        public final String getError() {
            return this.error;
        }

        public DeleteDataError(String error) {
            super((DefaultConstructorMarker)null);
            this.error = error;
        }

        public String toString() {
            return "DeleteDataError(error=" + this.error + ")";
        }

        public int hashCode() {
            String value = this.error;
            // A null message hashes to 0, so two errors with null messages are equal and share a
            // hash.
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataResult.DeleteDataError) {
                    DataResult.DeleteDataError that = (DataResult.DeleteDataError)other;
                    // areEqual compares null-safely, so null equals null and a null message never
                    // equals a non-null one.
                    if (Intrinsics.areEqual(this.error, that.error)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Has the same shape as DeleteDataError but is a distinct type, so an insert error never
     * equals a delete error with the same message.
     */
    public static final class InsertDataError extends DataResult {
        private final String error;

        public final String getError() {
            return this.error;
        }

        public InsertDataError(String error) {
            super((DefaultConstructorMarker)null);
            this.error = error;
        }

        public String toString() {
            return "InsertDataError(error=" + this.error + ")";
        }

        public int hashCode() {
            String value = this.error;
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataResult.InsertDataError) {
                    DataResult.InsertDataError that = (DataResult.InsertDataError)other;
                    if (Intrinsics.areEqual(this.error, that.error)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Uses the same message-only layout as the other error classes; its equals accepts only
     * GetDataError instances.
     */
    public static final class GetDataError extends DataResult {
        private final String error;

        public final String getError() {
            return this.error;
        }

        public GetDataError(String error) {
            super((DefaultConstructorMarker)null);
            this.error = error;
        }

        public String toString() {
            return "GetDataError(error=" + this.error + ")";
        }

        public int hashCode() {
            String value = this.error;
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataResult.GetDataError) {
                    DataResult.GetDataError that = (DataResult.GetDataError)other;
                    if (Intrinsics.areEqual(this.error, that.error)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Error counterpart of ListDataSuccess. With a null message, toString gives
     * ListDataError(error=null).
     */
    public static final class ListDataError extends DataResult {
        private final String error;

        public final String getError() {
            return this.error;
        }

        public ListDataError(String error) {
            super((DefaultConstructorMarker)null);
            this.error = error;
        }

        public String toString() {
            return "ListDataError(error=" + this.error + ")";
        }

        public int hashCode() {
            String value = this.error;
            return value != null ? value.hashCode() : 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataResult.ListDataError) {
                    DataResult.ListDataError that = (DataResult.ListDataError)other;
                    if (Intrinsics.areEqual(this.error, that.error)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class ListDataSuccess extends DataResult {
        /**
         * The list is stored by reference, so later changes to the caller's list show through
         * getList and also change the results of equals and hashCode.
         */
        private final List list;

        public final List getList() {
            return this.list;
        }

        public ListDataSuccess(List mList) {
            super((DefaultConstructorMarker)null);
            // Rejects a null list at construction, which lets hashCode and toString use the field
            // without a null check.
            Intrinsics.checkNotNullParameter(mList, "mList");
            this.list = mList;
        }

        public String toString() {
            // The label uses mList, the constructor parameter's name, not the getter's name.
            return "ListDataSuccess(mList=" + this.list + ")";
        }

        public int hashCode() {
            return this.list.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataResult.ListDataSuccess) {
                    DataResult.ListDataSuccess that = (DataResult.ListDataSuccess)other;
                    // Compares through List equality, so two results holding different list
                    // objects with equal elements in the same order are equal.
                    if (Intrinsics.areEqual(this.list, that.list)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class GetDataSuccess extends DataResult {
        /**
         * Required to be non-null, like the list above; equality and hash come from
         * td.ScanRecord's own equals and hashCode.
         */
        private final td.ScanRecord item;

        public final td.ScanRecord getItem() {
            return this.item;
        }

        public GetDataSuccess(td.ScanRecord mItem) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(mItem, "mItem");
            this.item = mItem;
        }

        public String toString() {
            return "GetDataSuccess(mItem=" + this.item + ")";
        }

        public int hashCode() {
            return this.item.hashCode();
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataResult.GetDataSuccess) {
                    DataResult.GetDataSuccess that = (DataResult.GetDataSuccess)other;
                    if (Intrinsics.areEqual(this.item, that.item)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Stopped, Cleared, Loading and Idle follow the pattern of Started: a private constructor and
     * one INSTANCE, which is also exposed as a static field of DataResult.
     */
    public static final class Stopped extends DataResult {
        public static final Stopped INSTANCE = new Stopped();

        private Stopped() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Cleared extends DataResult {
        public static final Cleared INSTANCE = new Cleared();

        private Cleared() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Loading extends DataResult {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super((DefaultConstructorMarker)null);
        }
    }

    /**
     * Idle has no fields and no toString override, so toString falls back to Object's default form
     * of class name and hash code.
     */
    public static final class Idle extends DataResult {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super((DefaultConstructorMarker)null);
        }
    }
}

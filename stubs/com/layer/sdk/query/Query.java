// Stand-in for the Layer chat SDK's Query (not served by any registry; see com.layer.sdk.LayerClient): what
// LayerClient.executeQuery runs, here the client's conversations in the order of the sort descriptors.
package com.layer.sdk.query;

import java.util.ArrayList;
import java.util.List;

public class Query<T> {

    public enum ResultType { OBJECTS }

    private final Class<T> queryClass;
    private final List<SortDescriptor> sortDescriptors;

    private Query(Class<T> queryClass, List<SortDescriptor> sortDescriptors) {
        this.queryClass = queryClass;
        this.sortDescriptors = sortDescriptors;
    }

    public static <T> Builder<T> builder(Class<T> queryClass) {
        return new Builder<>(queryClass);
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public List<SortDescriptor> getSortDescriptors() {
        return sortDescriptors;
    }

    public static class Builder<T> {
        private final Class<T> queryClass;
        private final List<SortDescriptor> sortDescriptors = new ArrayList<>();

        Builder(Class<T> queryClass) {
            this.queryClass = queryClass;
        }

        /** Sorts by this descriptor after those given before it. */
        public Builder<T> sortDescriptor(SortDescriptor sortDescriptor) {
            sortDescriptors.add(sortDescriptor);
            return this;
        }

        public Query<T> build() {
            return new Query<>(queryClass, new ArrayList<>(sortDescriptors));
        }
    }
}

// Stands in for the data transport runtime's Function: maps one value to another.
package mapping;

public interface Mapper {
    Object apply(Object o);
}

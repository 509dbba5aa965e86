package llnl.visit;

/**
 * Stand-in for the mesh and variable entries that the outside package's avtDatabaseMetaData
 * returns from its Get&lt;kind&gt;(int) getters, written from the program's callers; one shared
 * type here, since the program only reads the name.
 */
public class avtVarMetaData {

    private final String name;

    avtVarMetaData(String name) {
        this.name = name;
    }

    /**
     * Returns the mesh's or variable's name, as the data file gives it.
     */
    public String GetName() {
        return name;
    }
}

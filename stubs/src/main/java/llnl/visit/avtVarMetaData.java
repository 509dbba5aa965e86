package llnl.visit;

/**
 * Compile-only stand-in for the mesh and variable entries that the outside package's
 * avtDatabaseMetaData returns from its Get&lt;kind&gt;(int) getters; one shared type here, since
 * the program's callers only read the name. Every member throws UnsupportedOperationException
 * (issue 9).
 */
public class avtVarMetaData {

    public String GetName() {
        throw new UnsupportedOperationException("avtVarMetaData.GetName: issue 9");
    }
}

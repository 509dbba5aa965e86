package llnl.visit;

/**
 * Compile-only stand-in for the outside class llnl.visit.avtDatabaseMetaData (the metadata of a
 * database), written from the program's callers. Every member throws UnsupportedOperationException
 * (issue 9).
 */
public class avtDatabaseMetaData {

    public int GetNumMeshes() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumMeshes: issue 9");
    }

    public avtVarMetaData GetMeshes(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetMeshes: issue 9");
    }

    public int GetNumScalars() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumScalars: issue 9");
    }

    public avtVarMetaData GetScalars(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetScalars: issue 9");
    }

    public int GetNumMaterials() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumMaterials: issue 9");
    }

    public avtVarMetaData GetMaterials(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetMaterials: issue 9");
    }

    public int GetNumVectors() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumVectors: issue 9");
    }

    public avtVarMetaData GetVectors(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetVectors: issue 9");
    }

    public int GetNumSpecies() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumSpecies: issue 9");
    }

    public avtVarMetaData GetSpecies(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetSpecies: issue 9");
    }

    public int GetNumCurves() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumCurves: issue 9");
    }

    public avtVarMetaData GetCurves(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetCurves: issue 9");
    }

    public int GetNumTensors() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumTensors: issue 9");
    }

    public avtVarMetaData GetTensors(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetTensors: issue 9");
    }

    public int GetNumSymmTensors() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumSymmTensors: issue 9");
    }

    public avtVarMetaData GetSymmTensors(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetSymmTensors: issue 9");
    }

    public int GetNumLabels() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumLabels: issue 9");
    }

    public avtVarMetaData GetLabels(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetLabels: issue 9");
    }

    public int GetNumArrays() {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetNumArrays: issue 9");
    }

    public avtVarMetaData GetArrays(int index) {
        throw new UnsupportedOperationException("avtDatabaseMetaData.GetArrays: issue 9");
    }
}

package llnl.visit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the outside class llnl.visit.avtDatabaseMetaData (the metadata of a database),
 * written from the program's callers. It lists what the data file read by the stand-in viewer
 * holds (see LegacyVtkFile): its one mesh, its SCALARS as scalars and its VECTORS as vectors. The
 * file format has none of the other kinds, so their counts are 0.
 */
public class avtDatabaseMetaData {

    private final List<avtVarMetaData> meshes = new ArrayList<avtVarMetaData>();
    private final List<avtVarMetaData> scalars = new ArrayList<avtVarMetaData>();
    private final List<avtVarMetaData> vectors = new ArrayList<avtVarMetaData>();
    private final List<avtVarMetaData> none = Collections.emptyList();

    /**
     * Makes the metadata of a data file.
     */
    avtDatabaseMetaData(LegacyVtkFile file) {
        meshes.add(new avtVarMetaData(LegacyVtkFile.MESH));
        for (String name : file.scalars.keySet()) {
            scalars.add(new avtVarMetaData(name));
        }
        for (String name : file.vectors.keySet()) {
            vectors.add(new avtVarMetaData(name));
        }
    }

    public int GetNumMeshes() {
        return meshes.size();
    }

    public avtVarMetaData GetMeshes(int index) {
        return meshes.get(index);
    }

    public int GetNumScalars() {
        return scalars.size();
    }

    public avtVarMetaData GetScalars(int index) {
        return scalars.get(index);
    }

    public int GetNumSubsets() {
        return none.size();
    }

    public avtVarMetaData GetSubsets(int index) {
        return none.get(index);
    }

    public int GetNumMaterials() {
        return none.size();
    }

    public avtVarMetaData GetMaterials(int index) {
        return none.get(index);
    }

    public int GetNumVectors() {
        return vectors.size();
    }

    public avtVarMetaData GetVectors(int index) {
        return vectors.get(index);
    }

    public int GetNumSpecies() {
        return none.size();
    }

    public avtVarMetaData GetSpecies(int index) {
        return none.get(index);
    }

    public int GetNumCurves() {
        return none.size();
    }

    public avtVarMetaData GetCurves(int index) {
        return none.get(index);
    }

    public int GetNumTensors() {
        return none.size();
    }

    public avtVarMetaData GetTensors(int index) {
        return none.get(index);
    }

    public int GetNumSymmTensors() {
        return none.size();
    }

    public avtVarMetaData GetSymmTensors(int index) {
        return none.get(index);
    }

    public int GetNumLabels() {
        return none.size();
    }

    public avtVarMetaData GetLabels(int index) {
        return none.get(index);
    }

    public int GetNumArrays() {
        return none.size();
    }

    public avtVarMetaData GetArrays(int index) {
        return none.get(index);
    }
}

package net.talvezo.face.render;

import java.util.Map;

/**
 * The images of a layer: by resource id, by name, preloaded, or by key in the two maps.
 */
public class LayerSpec {
    public int primaryId;
    public String primaryName;
    public int secondaryId;
    public String secondaryName;
    public Map preloaded;
    public Map<String, Integer> idMap;
    public Map<String, String> nameMap;
}

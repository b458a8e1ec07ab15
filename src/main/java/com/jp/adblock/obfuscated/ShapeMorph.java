/*
 * Holds one list, entries, whose element type depends on the constructor. The JSON constructor
 * fills it with JsonItem objects. The polygon constructor fills it with pairs of matched cubics,
 * and the int constructor leaves it empty to be filled elsewhere. The lookup methods read entries
 * as Strings in name/value order, as FactoryEntry or as ConversionEntry. Callers must therefore
 * pair each method with a list that holds that type, or its cast throws a ClassCastException.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Pair;

public final class ShapeMorph {
    /**
     * The element type differs between uses of this class, as set by whichever constructor or
     * filler built it.
     */
    public final ArrayList entries;

    public ShapeMorph(int i) {
        switch (i) {
            case 1:
                // Value 1 preallocates room for 20 entries. Every other value starts with an empty
                // list of default capacity.
                this.entries = new ArrayList(20);
                return;
            case 2:
                this.entries = new ArrayList();
                return;
            case 5:
                this.entries = new ArrayList();
                return;
            case 6:
                this.entries = new ArrayList();
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    public ShapeMorph(JSONArray jsonArray) {
        ArrayList arrayList = new ArrayList();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Array elements that are not JSON objects are skipped, and a null array yields an
                // empty list.
                if (jsonObject != null) {
                    arrayList.add(new JsonItem(jsonObject));
                }
            }
        }
        this.entries = arrayList;
    }

    public ShapeMorph(ShapePolygon start, ShapePolygon end) {
        start.getClass();
        end.getClass();

        // Measure both shapes around their centers
        MeasuredShape shape1 = AbstractSlot.measure(new AngularMeasure(start.centerX, start.centerY), start);
        MeasuredShape shape2 = AbstractSlot.measure(new AngularMeasure(end.centerX, end.centerY), end);

        // Each feature carries its progress, a position from 0 to 1 along the outline. Only
        // corners take part in the matching below.
        List features1 = shape1.features;
        List features2 = shape2.features;

        features1.getClass();
        features2.getClass();

        // Corner features are collected in outline order, separately for each shape.
        ItemListBuilder cornerBuilder1 = EntryMapper.newListBuilder();
        int size = features1.size();
        for (int i = 0; i < size; i++) {
            FeatureAtProgress featurePair = (FeatureAtProgress) features1.get(i);
            if (featurePair.feature instanceof CornerShape) {
                cornerBuilder1.add(features1.get(i));
            }
        }
        ItemListBuilder corners1 = EntryMapper.build(cornerBuilder1);

        ItemListBuilder cornerBuilder2 = EntryMapper.newListBuilder();
        int size1 = features2.size();
        for (int i = 0; i < size1; i++) {
            FeatureAtProgress featurePair = (FeatureAtProgress) features2.get(i);
            if (featurePair.feature instanceof CornerShape) {
                cornerBuilder2.add(features2.get(i));
            }
        }
        ItemListBuilder corners2 = EntryMapper.build(cornerBuilder2);

        Pair pair;
        // DensityUtils.mapFeatures always receives the list with fewer or equal corners first. The
        // list left unchanged keeps its own shape's slot, so the first list of the pair belongs to
        // shape1 and the second to shape2.
        if (corners1.getSize() > corners2.getSize()) {
            ArrayList mapped = DensityUtils.mapFeatures(corners2, corners1);
            pair = new Pair(mapped, corners2);
        } else {
            ArrayList mapped = DensityUtils.mapFeatures(corners1, corners2);
            pair = new Pair(corners1, mapped);
        }

        List matched1 = (List) pair.getFirst();
        List matched2 = (List) pair.getSecond();

        ItemListBuilder progressBuilder = EntryMapper.newListBuilder();
        int size2 = matched1.size();
        // Pairs are built index by index and stop at the shorter list. Each pair joins a shape1
        // progress with its matched shape2 progress.
        for (int i = 0; i < size2 && i != matched2.size(); i++) {
            Float progress1 = ((FeatureAtProgress) matched1.get(i)).progress;
            Float progress2 = ((FeatureAtProgress) matched2.get(i)).progress;
            progressBuilder.add(new Pair(progress1, progress2));
        }
        ItemListBuilder progressPairs = EntryMapper.build(progressBuilder);

        Pair[] pairs = (Pair[]) progressPairs.toArray(new Pair[0]);
        // range maps shape1 progress (sourceValues, a) to shape2 progress (targetValues, b)
        // piecewise between matched corners.
        ValueMapper range = new ValueMapper(Arrays.copyOf(pairs, pairs.length));
        FloatArrayList a = range.sourceValues;
        FloatArrayList b = range.targetValues;

        // f is where shape1's starting point, progress 0, lands on shape2's outline.
        float f = AdFilterUtils.linearMap(a, b, 0.0f);
        ArrayList cubics2 = shape2.cubics;

        // A mapped start outside [0, 1] is rejected with an IllegalArgumentException message.
        if (!(0.0f <= f) || !(f <= 1.0f)) {
            CollectionFactory.throwIllegalArgumentMessage("Cutting point is expected to be between 0 and 1");
            throw null;
        }

        // Rotate the second shape so that it starts at the cutting point
        if (!(f < 0.0001f)) {
            int size3 = cubics2.size();
            int cutIndex = 0;
            int index = 0;
            // Linear search for the segment whose range holds f. cutIndex ends as that segment's
            // index, or -1 if none holds it.
            while (true) {
                if (index >= size3) {
                    cutIndex = -1;
                    break;
                }
                Object obj = cubics2.get(index);
                index++;
                MeasuredSegment segment = (MeasuredSegment) obj;
                float startProgress = segment.startProgress;
                if (f <= segment.endProgress && startProgress <= f) {
                    break;
                }
                cutIndex++;
            }
            CubicCurve[] firstCubic = new CubicCurve[1];
            // Cutting that segment at f gives a before part and an after part. The after part
            // opens the new outline and the before part closes it.
            Pair cut = ((MeasuredSegment) cubics2.get(cutIndex)).cutAt(f);
            MeasuredSegment before = (MeasuredSegment) cut.getFirst();
            firstCubic[0] = ((MeasuredSegment) cut.getSecond()).cubic;
            ArrayList newCubics = EntryMapper.newMutableList(firstCubic);

            int size4 = cubics2.size();
            // The other segments follow in cyclic order from cutIndex + 1. With 4 segments and
            // cutIndex 1 they are 2, 3 and 0, so the new outline has 5 cubics.
            for (int i2 = 1; i2 < size4; i2++) {
                newCubics.add(((MeasuredSegment) cubics2.get((i2 + cutIndex) % cubics2.size())).cubic);
            }

            newCubics.add(before.cubic);

            // Progress boundaries are shifted by -f modulo 1 and bracketed by 0 and 1, giving size
            // + 2 values for size + 1 cubics. With f = 0.3, segment ends 0.25, 0.5, 0.75 and 1.0,
            // and cutIndex 1, the list is 0, 0.2, 0.45, 0.7, 0.95, 1.
            FloatArrayList outlineProgress = new FloatArrayList(cubics2.size() + 2);
            int count = cubics2.size() + 2;
            for (int i3 = 0; i3 < count; i3++) {
                outlineProgress.add(i3 == 0 ? 0.0f
                        : i3 == cubics2.size() + 1 ? 1.0f
                        : Angles.positiveModulo(((MeasuredSegment) cubics2.get((cutIndex + i3 - 1) % cubics2.size())).endProgress - f, 1.0f));
            }

            ItemListBuilder featureBuilder = EntryMapper.newListBuilder();
            int size5 = features2.size();
            for (int i3 = 0; i3 < size5; i3++) {
                // Features are shifted by the same -f so their progress matches the rotated
                // outline.
                featureBuilder.add(new FeatureAtProgress(Angles.positiveModulo(((FeatureAtProgress) features2.get(i3)).progress - f, 1.0f), ((FeatureAtProgress) features2.get(i3)).feature));
            }
            ItemListBuilder shiftedFeatures = EntryMapper.build(featureBuilder);

            shape2 = new MeasuredShape(shape2.measurer, shiftedFeatures, newCubics, outlineProgress);
        }

        ArrayList arrayList7 = new ArrayList();

        // Both outlines are consumed in lockstep from their first segments. The loop ends once a
        // lookup past the last segment yields null on either side.
        MeasuredSegment segment1 = (MeasuredSegment) CollectionUtils.getOrNull(0, shape1);
        MeasuredSegment segment2 = (MeasuredSegment) CollectionUtils.getOrNull(0, shape2);

        int index2 = 1;
        int index1 = 1;
        while (segment1 != null && segment2 != null) {
            float end1;
            // The last segment of each outline is treated as ending at exactly 1.
            if (index1 == shape1.cubics.size()) {
                end1 = 1.0f;
            } else {
                end1 = segment1.endProgress;
            }
            float end2;
            if (index2 == shape2.cubics.size()) {
                end2 = 1.0f;
            } else {
                // Shape2's segment end is turned back into shape1 progress: f is added to undo the
                // rotation, then the corner mapping is applied in reverse. This puts end1 and end2
                // on one scale.
                end2 = AdFilterUtils.linearMap(b, a, Angles.positiveModulo(segment2.endProgress + f, 1.0f));
            }

            // fMin is the nearer of the two ends. Ends within 1e-06 of it count as reaching it, so
            // nearly equal ends advance both shapes together.
            float fMin = Math.min(end1, end2);
            float threshold = 1e-06f + fMin;

            Pair split1;
            // A segment that ends beyond the tolerance is cut at fMin, and its remainder carries
            // into the next pass. Otherwise the segment is taken whole and the next one is
            // fetched.
            if (end1 > threshold) {
                split1 = segment1.cutAt(fMin);
            } else {
                Object next1 = CollectionUtils.getOrNull(index1, shape1);
                split1 = new Pair(segment1, next1);
                index1++;
            }
            MeasuredSegment piece1 = (MeasuredSegment) split1.getFirst();
            segment1 = (MeasuredSegment) split1.getSecond();

            Pair split2;
            if (end2 > threshold) {
                // For shape2, fMin is converted from shape1 progress into rotated shape2 progress,
                // the reverse of the conversion above.
                split2 = segment2.cutAt(Angles.positiveModulo(AdFilterUtils.linearMap(a, b, fMin) - f, 1.0f));
            } else {
                Object next2 = CollectionUtils.getOrNull(index2, shape2);
                split2 = new Pair(segment2, next2);
                index2++;
            }
            MeasuredSegment piece2 = (MeasuredSegment) split2.getFirst();
            segment2 = (MeasuredSegment) split2.getSecond();

            CubicCurve a5 = piece1.cubic;
            CubicCurve a6 = piece2.cubic;
            // Each pass emits one pair of cubics covering the same stretch of both outlines, so
            // entries ends up as equal-length matched pieces.
            arrayList7.add(new Pair(a5, a6));
        }

        // If one outline still has segments when the other runs out, the shapes could not be fully
        // paired and an error is raised.
        if (segment1 != null || segment2 != null) {
            CollectionFactory.throwIllegalArgumentMessage("Expected both Polygon's Cubic to be fully matched");
            throw null;
        }

        this.entries = arrayList7;
    }

    /**
     * Only valid while entries holds Strings, such as the name/value pairs that removeByName works
     * on.
     */
    public Headers toArray() {
        Object companion = Headers.Companion;
        String[] strArr = (String[]) this.entries.toArray(new String[0]);
        return new Headers(strArr);
    }

    /**
     * Returns the factory of the first entry whose type is cls or a supertype of it, so
     * registration order decides ties. Returns null when none fits.
     */
    public TypeFactory findFactory(Class cls) {
        synchronized (this) {
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                FactoryEntry entry = (FactoryEntry) this.entries.get(i);
                if (entry.type.isAssignableFrom(cls)) {
                    return entry.factory;
                }
            }
            return null;
        }
    }

    public synchronized ArrayList findSubtypes(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        // If cls2 already covers cls, the answer is just cls2 and no entries are consulted.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            ConversionEntry entry = (ConversionEntry) this.entries.get(i);
            // Otherwise each entry that converts from a supertype of cls to a subtype of cls2
            // contributes its target class once, in list order.
            if (entry.sourceClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.targetClass) && !arrayList.contains(entry.targetClass)) {
                arrayList.add(entry.targetClass);
            }
        }
        return arrayList;
    }

    public void removeByName(String str) {
        str.getClass();
        int i = 0;
        // entries is read as alternating name and value Strings. Names sit at even indices and are
        // compared ignoring case.
        while (i < this.entries.size()) {
            if (str.equalsIgnoreCase((String) this.entries.get(i))) {
                // Removing at i twice drops the name and the value after it. The i -= 2 cancels
                // the later step, so the pair that slid into i is checked too. For example, [A, 1,
                // b, 2, a, 3] with "a" becomes [b, 2].
                this.entries.remove(i);
                this.entries.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }
}

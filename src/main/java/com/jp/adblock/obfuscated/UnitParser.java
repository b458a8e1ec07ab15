/*
 * Builds a lookup table from unit words to Tuning records, plus a regex that splits a conversion
 * query into amount, source unit and target unit. The static initializer runs once, when the class
 * loads. It registers every alias of every Tuning across length, mass, volume, temperature, speed,
 * data, time and area. Registration fails if any alias is repeated. The class is abstract and
 * exposes only static state.
 */
package com.jp.adblock.obfuscated;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.text.Regex;

public abstract class UnitParser {

    // Matches queries such as "5 km in miles" or "3.5 lb to kg?"
    public static final Regex QUERY_PATTERN;
    /**
     * Maps each alias string, case-sensitively, to its Tuning, with several aliases sharing one
     * Tuning; keys are lower-case, so "kb" is found but "KB" is not.
     */
    public static final HashMap UNITS;

    static {
        // Each pair holds a Tuning (display name, category and two numbers) and the aliases that
        // resolve to it. A display name is a key only if it is also listed: "L" is reached only
        // through "l", and tonnes only through the four listed words, not "t". Single letters
        // belong to specific units: "c", "f" and "k" are temperatures, "s", "h" and "d" are times,
        // "m" is metres and "b" is bytes.
        Pair[] entries = {
            new Pair(new Tuning("mm", UnitCategory.LENGTH, 0.001, 8), Lists.listOf("mm", "millimeter", "millimeters", "millimetre", "millimetres")),
            new Pair(new Tuning("cm", UnitCategory.LENGTH, 0.01, 8), Lists.listOf("cm", "centimeter", "centimeters", "centimetre", "centimetres")),
            new Pair(new Tuning("m", UnitCategory.LENGTH, 0.0, 12), Lists.listOf("m", "meter", "meters", "metre", "metres")),
            new Pair(new Tuning("km", UnitCategory.LENGTH, 1000.0, 8), Lists.listOf("km", "kilometer", "kilometers", "kilometre", "kilometres", "kms")),
            new Pair(new Tuning("in", UnitCategory.LENGTH, 0.0254, 8), Lists.listOf("in", "inch", "inches", "\"")),
            new Pair(new Tuning("ft", UnitCategory.LENGTH, 0.3048, 8), Lists.listOf("ft", "foot", "feet", "'")),
            new Pair(new Tuning("yd", UnitCategory.LENGTH, 0.9144, 8), Lists.listOf("yd", "yard", "yards")),
            new Pair(new Tuning("mi", UnitCategory.LENGTH, 1609.344, 8), Lists.listOf("mi", "mile", "miles")),
            new Pair(new Tuning("nmi", UnitCategory.LENGTH, 1852.0, 8), Lists.listOf("nmi", "nautical mile", "nautical miles")),
            new Pair(new Tuning("mg", UnitCategory.MASS, 0.000001, 8), Lists.listOf("mg", "milligram", "milligrams")),
            new Pair(new Tuning("g", UnitCategory.MASS, 0.001, 8), Lists.listOf("g", "gm", "gram", "grams", "gms")),
            new Pair(new Tuning("kg", UnitCategory.MASS, 0.0, 12), Lists.listOf("kg", "kgs", "kilogram", "kilograms", "kilo", "kilos")),
            new Pair(new Tuning("t", UnitCategory.MASS, 1000.0, 8), Lists.listOf("tonne", "tonnes", "metric ton", "metric tons")),
            new Pair(new Tuning("oz", UnitCategory.MASS, 0.028349523125, 8), Lists.listOf("oz", "ounce", "ounces")),
            new Pair(new Tuning("lb", UnitCategory.MASS, 0.45359237, 8), Lists.listOf("lb", "lbs", "pound", "pounds")),
            new Pair(new Tuning("st", UnitCategory.MASS, 6.35029318, 8), Lists.listOf("st", "stone", "stones")),
            new Pair(new Tuning("ml", UnitCategory.VOLUME, 0.001, 8), Lists.listOf("ml", "milliliter", "milliliters", "millilitre", "millilitres")),
            new Pair(new Tuning("L", UnitCategory.VOLUME, 0.0, 12), Lists.listOf("l", "liter", "liters", "litre", "litres", "ltr")),
            new Pair(new Tuning("gal", UnitCategory.VOLUME, 3.785411784, 8), Lists.listOf("gal", "gallon", "gallons")),
            new Pair(new Tuning("qt", UnitCategory.VOLUME, 0.946352946, 8), Lists.listOf("qt", "quart", "quarts")),
            new Pair(new Tuning("pt", UnitCategory.VOLUME, 0.473176473, 8), Lists.listOf("pt", "pint", "pints")),
            new Pair(new Tuning("cup", UnitCategory.VOLUME, 0.2365882365, 8), Lists.listOf("cup", "cups")),
            new Pair(new Tuning("fl oz", UnitCategory.VOLUME, 0.0295735295625, 8), Lists.listOf("fl oz", "floz", "fluid ounce", "fluid ounces")),
            new Pair(new Tuning("tbsp", UnitCategory.VOLUME, 0.01478676478125, 8), Lists.listOf("tbsp", "tablespoon", "tablespoons")),
            new Pair(new Tuning("tsp", UnitCategory.VOLUME, 0.00492892159375, 8), Lists.listOf("tsp", "teaspoon", "teaspoons")),
            new Pair(new Tuning("°C", UnitCategory.TEMPERATURE, 1.0, 273.15), Lists.listOf("c", "°c", "celsius", "centigrade", "degc")),
            new Pair(new Tuning("°F", UnitCategory.TEMPERATURE, 0.5555555555555556, 459.67), Lists.listOf("f", "°f", "fahrenheit", "degf")),
            new Pair(new Tuning("K", UnitCategory.TEMPERATURE, 0.0, 12), Lists.listOf("k", "kelvin")),
            new Pair(new Tuning("m/s", UnitCategory.SPEED, 0.0, 12), Lists.listOf("m/s", "mps", "meters per second", "metres per second")),
            new Pair(new Tuning("km/h", UnitCategory.SPEED, 0.2777777777777778, 8), Lists.listOf("km/h", "kmh", "kph", "kmph", "km/hr")),
            new Pair(new Tuning("mph", UnitCategory.SPEED, 0.44704, 8), Lists.listOf("mph", "mi/h", "miles per hour")),
            new Pair(new Tuning("kn", UnitCategory.SPEED, 0.5144444444444445, 8), Lists.listOf("kn", "knot", "knots")),
            new Pair(new Tuning("B", UnitCategory.DATA, 0.0, 12), Lists.listOf("b", "byte", "bytes")),
            new Pair(new Tuning("KB", UnitCategory.DATA, 1000.0, 8), Lists.listOf("kb", "kilobyte", "kilobytes")),
            new Pair(new Tuning("MB", UnitCategory.DATA, 1000000.0, 8), Lists.listOf("mb", "megabyte", "megabytes")),
            new Pair(new Tuning("GB", UnitCategory.DATA, 1000000000.0, 8), Lists.listOf("gb", "gigabyte", "gigabytes")),
            new Pair(new Tuning("TB", UnitCategory.DATA, 1000000000000.0, 8), Lists.listOf("tb", "terabyte", "terabytes")),
            new Pair(new Tuning("KiB", UnitCategory.DATA, 1024.0, 8), Lists.singletonList("kib")),
            new Pair(new Tuning("MiB", UnitCategory.DATA, 1048576.0, 8), Lists.singletonList("mib")),
            new Pair(new Tuning("GiB", UnitCategory.DATA, 1073741824.0, 8), Lists.singletonList("gib")),
            new Pair(new Tuning("TiB", UnitCategory.DATA, 1099511627776.0, 8), Lists.singletonList("tib")),
            new Pair(new Tuning("ms", UnitCategory.TIME, 0.001, 8), Lists.listOf("ms", "millisecond", "milliseconds")),
            new Pair(new Tuning("s", UnitCategory.TIME, 0.0, 12), Lists.listOf("s", "sec", "secs", "second", "seconds")),
            new Pair(new Tuning("min", UnitCategory.TIME, 60.0, 8), Lists.listOf("min", "mins", "minute", "minutes")),
            new Pair(new Tuning("h", UnitCategory.TIME, 3600.0, 8), Lists.listOf("h", "hr", "hrs", "hour", "hours")),
            new Pair(new Tuning("days", UnitCategory.TIME, 86400.0, 8), Lists.listOf("d", "day", "days")),
            new Pair(new Tuning("weeks", UnitCategory.TIME, 604800.0, 8), Lists.listOf("wk", "week", "weeks")),
            new Pair(new Tuning("m²", UnitCategory.AREA, 0.0, 12), Lists.listOf("m2", "m²", "sq m", "sqm", "square meter", "square meters", "square metre", "square metres")),
            new Pair(new Tuning("ft²", UnitCategory.AREA, 0.09290304, 8), Lists.listOf("ft2", "ft²", "sq ft", "sqft", "square foot", "square feet")),
            new Pair(new Tuning("km²", UnitCategory.AREA, 1000000.0, 8), Lists.listOf("km2", "km²", "sq km", "square kilometer", "square kilometers")),
            new Pair(new Tuning("ac", UnitCategory.AREA, 4046.8564224, 8), Lists.listOf("acre", "acres", "ac")),
            new Pair(new Tuning("ha", UnitCategory.AREA, 10000.0, 8), Lists.listOf("ha", "hectare", "hectares"))
        };
        // Walks the pairs in table order and registers each alias of each pair.
        List entryList = Lists.listOf(entries);
        HashMap unitsByName = new HashMap();
        Iterator it = entryList.iterator();
        while (it.hasNext()) {
            Pair entry = (Pair) it.next();
            Tuning tuning = (Tuning) entry.getFirst();
            Iterator it2 = ((List) entry.getSecond()).iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                // put returns the previous value, so a non-null result means the alias was already
                // registered. The initializer then ends with an exception, either from the helper
                // or from throw null, which stops the class from loading instead of letting the
                // later entry silently win.
                if (unitsByName.put(str, tuning) != null) {
                    MultiActionHandler.throwIllegalStateWithValue(str, "duplicate unit name ");
                    throw null;
                }
            }
        }
        // Published only after every alias has been registered without conflict.
        UNITS = unitsByName;
        // Group 1 is the amount: an optional minus sign and a digit, then digits or commas and an
        // optional fraction, or a bare fraction such as ".5". Groups 2 and 3 are lazy runs of
        // lower-case letters, °, ², quotes, slash, dot and space, so upper-case input does not
        // match. The connector in, to, into, = or as needs whitespace on both sides, so "5km=mi"
        // fails. Matched whole, "3 in in cm" gives "3", "in", "cm", because the lazy source group
        // stops at the first connector.
        QUERY_PATTERN = new Regex("(-?\\d[\\d,]*(?:\\.\\d+)?|-?\\.\\d+)\\s*([a-z°²'\"/. ]+?)\\s+(?:in|to|into|=|as)\\s+([a-z°²'\"/. ]+?)\\s*\\??");
    }
}

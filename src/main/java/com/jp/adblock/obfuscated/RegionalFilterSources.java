/*
 * Chooses per-locale filter lists and keeps the registry they come from up to date.
 * getRegionalFilterSources loads the source list once, from the saved regional_sources file when
 * it yields at least 15 records or else from the built-in defaults, caches it, and returns the
 * entries of sources whose languages match the given locales. refreshRegistry downloads the JSON
 * registry, keeps the non-deprecated https filters of the "Language-specific" group, writes them
 * to that same file and swaps the cache. parseRegistryLines reads the file back, and createFilter
 * builds the built-in sources, widening their languages from languageRulesByRegion.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.Log;

import com.jp.adblock.service.AdFiltersUpdater;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.Pair;

public abstract class RegionalFilterSources {

    /**
     * Shared prefix for the downloaded filters.json and for the default URL that createFilter
     * formats from a group id when no custom URL is given.
     */
    private static final String BASE_URL = "https://filters.adtidy.org/ios/";
    /**
     * Keys are boxed Integer group ids and values are Sets of extra language codes that
     * createFilter adds to a source's own codes.
     */
    public static final Map languageRulesByRegion;
    /**
     * Null until the first getRegionalFilterSources call, which never stores null; after that only
     * a successful refreshRegistry replaces it. Being volatile, a list stored on one thread is
     * seen by calls on another.
     */
    public static volatile List cachedSources;
    public static final List defaultFilters;

    /**
     * Returns the bookmark entries of sources whose language set holds a normalized code of one of
     * the given locales. Each element of list is cast to Locale; with an empty list nothing
     * matches and the final chain runs on an empty list.
     */
    public static final List getRegionalFilterSources(Context context, List list) {
        final String tag = "RegionalFilterSources";

        // getClass() on a null argument throws NullPointerException, so a null context or list
        // fails here before any file access.
        context.getClass();

        list.getClass();

        // Once cachedSources is set, later calls reuse it and never reread the file; a new
        // registry takes effect only through refreshRegistry, which replaces the cache itself.
        List list2 = cachedSources;

        if (list2 == null) {
            list2 = null;

            // Load the saved registry, falling back to the built-in list
            try {
                File filterDir = FilterFiles.getFilterDir(context);
                File file = new File(filterDir, "regional_sources");

                // A missing file is not an error: list2 stays null and the defaults are used
                // below.
                if (!file.exists()) {
                    file = null;
                }

                File file2 = file;

                if (file2 != null) {
                    final ArrayList lines = FileTextUtils.readLines(file2);
                    ArrayList resultChunk = parseRegistryLines(lines);

                    // A file with fewer than 15 parsed records, for example 14 good lines plus any
                    // number of malformed ones, is ignored in favour of defaultFilters;
                    // refreshRegistry applies the same 15-record floor before it writes.
                    if (resultChunk.size() < 15) {
                        resultChunk = null;
                    }

                    if (resultChunk != null) {
                        // The loop converts each parsed record with toSource, the same conversion
                        // refreshRegistry uses when it refills the cache.
                        final ArrayList sources = new ArrayList(CollectionSizeUtils.sizeHint(resultChunk, 10));
                        final ArrayList list3 = resultChunk;
                        Iterator iterator = list3.iterator();

                        while (iterator.hasNext()) {

                            final Object nextItem = iterator.next();
                            final FilterListRecord listRecord = (FilterListRecord) nextItem;
                            final RegionalFilterSource source = listRecord.toSource();

                            sources.add(source);
                        }

                        list2 = sources;
                    }
                }
            } catch (IOException exception) {
                // The IOException is logged and swallowed; list2 is still null at that point, so
                // the built-in list takes over.
                Log.e(tag, "Failed to read saved regional filter registry", exception);
            }

            if (list2 == null) {
                list2 = defaultFilters;
            }

            // The fallback is cached as well, so a failed read is not retried on later calls.
            cachedSources = list2;
        }

        list2.getClass();

        // Reduce each locale to its lower-case language code
        final ArrayList mappedList = new ArrayList(CollectionSizeUtils.sizeHint(list, 10));

        for (final Object element : list) {
            final Locale locale = (Locale) element;
            // toLanguageTag gives a hyphenated tag such as "pt-BR"; the replaceChar calls and
            // root-locale lower-casing below are the same steps createFilter applies to its codes,
            // so both sides of the later contains() check are normalized alike.
            final String tag2 = locale.toLanguageTag();

            final String replace = StringUtils.replaceChar(tag2, '-');
            final char targetChar = '_';
            final String transformedDash = StringUtils.replaceChar(replace, targetChar);
            final Locale normalizedKey = Locale.ROOT;

            final String finalLanguage = transformedDash.toLowerCase(normalizedKey);

            mappedList.add(finalLanguage);
        }

        final ArrayList resultList = new ArrayList();

        // Each code is checked against every source in list2, so results are ordered by locale
        // first and by position in list2 second.
        if (!mappedList.isEmpty()) {

            final Iterator iterator = mappedList.iterator();

            do {
                if (!iterator.hasNext()) {
                    break;
                }

                final String string = (String) iterator.next();
                final ArrayList partialList = new ArrayList();
                final Iterator iterator2 = list2.iterator();

                do {
                    if (!iterator2.hasNext()) {
                        break;
                    }

                    final RegionalFilterSource candidate = (RegionalFilterSource) iterator2.next();

                    // Matching is exact membership of the normalized string in the source's
                    // language set, with no prefix or fallback comparison.
                    if (candidate.languages.contains(string)) {
                        partialList.add(candidate);
                    }
                } while (true);

                // ListUtils.addAll is the only call that fills resultList, so a source matching
                // two of the locales is added once for each before the distinct step.
                ListUtils.addAll(partialList, resultList);

            } while (true);
        }

        final ArrayList intermediateList = new ArrayList(CollectionSizeUtils.sizeHint(resultList, 10));

        for (final Object element2 : resultList) {
            final RegionalFilterSource source = (RegionalFilterSource) element2;
            final BookmarkEntry entry = source.entry;

            intermediateList.add(entry);
        }

        // The entries are flattened, passed to distinct and only then to limitTo with 2, so the
        // limit is applied last, to the output of distinct.
        return CollectionUtils.limitTo(
                CollectionUtils.distinct(
                        CollectionUtils.flatten(intermediateList)),
                2);
    }

    /**
     * Returns true only when the download, parsing, the 15-record floor and the file write all
     * succeed; every other outcome returns false and leaves cachedSources untouched, and the saved
     * file is only replaced by a successful rename.
     */
    public static final boolean refreshRegistry(Context context, FunctionDispatcher functionDispatcher) {
        final String tag = "RegionalFilterSources";

        final String filtersUrl = BASE_URL + "filters.json";

        final String downloadedRegistry = AdFiltersUpdater.downloadRegistry(filtersUrl);

        if (downloadedRegistry == null) {
            return false;
        }

        List parsedFilterRecords = null;
        try {
            // Every JSON access below can throw a RuntimeException on a document of the wrong
            // shape, such as a "groups" value that fails the JsonArray cast or an id that fails
            // getAsInt; the catch below then rejects the whole registry rather than skipping the
            // one bad entry.
            final JsonObject jsonObject = CosmeticBridge.parse(downloadedRegistry).getAsJsonObject();
            Integer languageGroupId = null;

            // Find the id of the language-specific group
            JsonArray jsonArray = (JsonArray) jsonObject.get("groups");
            if (jsonArray != null) {
                ArrayList groups = new ArrayList(CollectionSizeUtils.sizeHint(jsonArray, 10));
                List groupElements = jsonArray.asList();

                for (int index = 0, count = groupElements.size(); index < count; index++) {
                    groups.add(((JsonElement) groupElements.get(index)).getAsJsonObject());
                }

                JsonObject languageGroup = null;

                for (int index = 0, count = groups.size(); index < count; index++) {
                    JsonObject group = (JsonObject) groups.get(index);
                    JsonElement groupName = group.get("groupName");
                    String name = "Language-specific";

                    // Only the first group with this exact name is used; the break ignores any
                    // later group of the same name.
                    if (ObjectUtils.equal(groupName != null ? groupName.getAsString() : null, name)) {
                        languageGroup = group;
                        break;
                    }
                }

                if (languageGroup != null) {
                    JsonElement groupId = languageGroup.get("groupId");
                    if (groupId != null) {
                        languageGroupId = groupId.getAsInt();
                    }
                }
            }

            jsonArray = (JsonArray) jsonObject.get("filters");

            if (jsonArray != null) {
                ArrayList filters = new ArrayList(CollectionSizeUtils.sizeHint(jsonArray, 10));
                List filterElements = jsonArray.asList();

                for (int index = 0, count = filterElements.size(); index < count; index++) {
                    filters.add(((JsonElement) filterElements.get(index)).getAsJsonObject());
                }

                // Keep the non-deprecated filters of that group
                ArrayList languageFilters = new ArrayList();

                for (int index = 0, count = filters.size(); index < count; index++) {
                    Object obj = filters.get(index);
                    JsonObject filter = (JsonObject) obj;
                    JsonElement groupId = filter.get("groupId");

                    // A filter counts as language-specific only when its groupId, boxed or null
                    // when absent, equals languageGroupId under ObjectUtils.equal.
                    if (ObjectUtils.equal(groupId != null ? Integer.valueOf(groupId.getAsInt()) : null, languageGroupId)) {
                        JsonElement deprecated = filter.get("deprecated");

                        // A filter without a deprecated field counts as current; only an explicit
                        // true drops it.
                        if (deprecated != null && deprecated.getAsBoolean()) {
                            continue;
                        }

                        languageFilters.add(obj);
                    }
                }

                ArrayList records = new ArrayList();

                for (Object o : languageFilters) {
                    JsonObject filterObject = (JsonObject) o;
                    FilterListRecord record = null;
                    // A filter missing filterId or downloadUrl is skipped, because record stays
                    // null.
                    JsonElement filterIdElement = filterObject.get("filterId");

                    if (filterIdElement != null) {
                        int filterId = filterIdElement.getAsInt();
                        JsonElement downloadUrl = filterObject.get("downloadUrl");

                        if (downloadUrl != null) {
                            String rawUrl = downloadUrl.getAsString();

                            if (rawUrl != null) {
                                String url = StringUtils.replace(rawUrl, "_optimized.txt", ".txt");

                                if (!StringUtils.startsWith(url, "https://", false)) {
                                    url = null;
                                }

                                if (url != null) {
                                    JsonArray languagesArray = (JsonArray) filterObject.get("languages");
                                    List languages;

                                    if (languagesArray != null) {
                                        ArrayList languageCodes = new ArrayList(CollectionSizeUtils.sizeHint(languagesArray, 10));
                                        List languageElements = languagesArray.asList();

                                        for (int index = 0, count = languageElements.size(); index < count; index++) {
                                            languageCodes.add(((JsonElement) languageElements.get(index)).getAsString());
                                        }

                                        languages = languageCodes;
                                    } else {
                                        languages = EmptyList.INSTANCE;
                                    }

                                    JsonElement nameElement = filterObject.get("name");
                                    String name;

                                    // A missing name, or one that reads as null, becomes a fixed
                                    // prefix followed by the filter id.
                                    if (nameElement == null || (name = nameElement.getAsString()) == null) {
                                        name = "AdGuard filter " + filterId;
                                    }

                                    record = new FilterListRecord(filterId, name, url, languages);
                                }
                            }
                        }
                    }

                    if (record != null) {
                        records.add(record);
                    }
                }

                ArrayList recordsWithLanguages = new ArrayList();

                for (Object record : records) {
                    // Records are judged on the languages of the source toSource builds, the
                    // conversion also used when the file is loaded; an empty set could never
                    // contain a locale code.
                    if (!((FilterListRecord) record).toSource().languages.isEmpty()) {
                        recordsWithLanguages.add(record);
                    }
                }

                // Below 15 records parsedFilterRecords stays null and the refresh fails, mirroring
                // the floor applied when the saved file is read back.
                if (recordsWithLanguages.size() >= 15) {

                    parsedFilterRecords = recordsWithLanguages;
                }
            } else {
                parsedFilterRecords = null;
            }
        } catch (RuntimeException exception) {
            // Catching RuntimeException covers malformed fields, failed casts and failed getAs
            // conversions alike.
            Log.e(tag, "Unusable regional filter registry", exception);
        }

        if (parsedFilterRecords == null) {
            return false;
        }

        // Write to a temporary file first, then move it into place
        try {
            // The temporary file sits in the destination's own directory, so renameTo swaps the
            // registry in one step and getRegionalFilterSources never reads a partly written file
            // under the final name.
            final File filterDir = FilterFiles.getFilterDir(context);
            final File destinationFile = new File(filterDir, "regional_sources");
            final File parent = destinationFile.getParentFile();
            final File filterTempFolderFile = new File(parent, "regional_sources.tmp");

            // Records are joined one per line, so FileTextUtils.readLines hands parseRegistryLines
            // one record per line; the text of each record must yield the four tab-separated
            // fields that parser expects.
            FileTextUtils.writeText(
                    filterTempFolderFile,
                    CollectionUtils.joinToString(
                            parsedFilterRecords,
                            "\n",
                            null,
                            null,
                            new FunctionDispatcher(25),
                            30));

            // A failed rename is turned into an IOException so it shares the logging and false
            // return of write errors, and the cache is only replaced once the file is in place.
            boolean tempFileRenamed = filterTempFolderFile.renameTo(destinationFile);
            if (tempFileRenamed) {

                final ArrayList sources = new ArrayList(CollectionSizeUtils.sizeHint(parsedFilterRecords, 10));

                for (Object item : parsedFilterRecords) {
                    FilterListRecord record = (FilterListRecord) item;
                    RegionalFilterSource source = record.toSource();
                    sources.add(source);
                }

                // The new sources come from the in-memory records rather than a reread of the
                // file.
                cachedSources = sources;

                return true;
            }

            throw new IOException("rename failed");
        } catch (IOException exception) {
            Log.e(tag, "Failed to save regional filter registry", exception);
            return false;
        }
    }

    /**
     * Turns saved registry lines into FilterListRecords, dropping any line that does not parse;
     * the result may be empty but is never null. Each line holds id, url, comma-separated language
     * codes and name, separated by tabs.
     */
    public static final ArrayList parseRegistryLines(ArrayList lines) {

        ArrayList list = new ArrayList();

        for (final Object element : lines) {
            final String line = (String) element;

            // 1. Разбивка строки по табуляции
            // The split has no limit (6 is the mask of defaulted arguments), so a line with more
            // than four fields is rejected below.
            final List parts = StringUtils.splitByChars(line, new char[]{'\t'}, 6);

            // record stays null, and the line is skipped, when the field count is not exactly four
            // or the id is not a base-10 integer; a name containing a tab therefore makes its line
            // unreadable.
            FilterListRecord record = null;

            // 2. Парсинг, если строка содержит нужные 4 поля
            if (parts.size() == 4) {
                // Парсинг числа
                final String stringToParse = (String) parts.get(0);
                int radix = 10;
                final Integer safeRadixNumber = NumberParser.parseInteger(radix, stringToParse);

                if (safeRadixNumber != null) {
                    final int regionId = safeRadixNumber.intValue();

                    // Fields are read out of file order to match the FilterListRecord constructor
                    // order of id, name, url, languages.
                    final String filterName = (String) parts.get(3);
                    final String filterUrl = (String) parts.get(1);

                    final List list2 = StringUtils.splitByChars((String) parts.get(2), new char[]{','}, 6);

                    final ArrayList filteredList = new ArrayList();

                    // Ручной цикл коллекции для фильтрации пустых строк
                    for (final Object partString : list2) {
                        // Empty pieces, such as the one left by a trailing comma in "ru,uk," or by
                        // an empty language field, are removed, so a line with no languages yields
                        // an empty list.
                        if (((String) partString).length() > 0) {
                            filteredList.add(partString);
                        }
                    }

                    record = new FilterListRecord(regionId, filterName, filterUrl, filteredList);
                }
            }

            // 3. Добавляем только если запись удалось спарсить
            if (record != null) {
                list.add(record);
            }
        }
        return list;
    }

    static {
        // A code may sit under more than one group id, as "lb" does under 6 and 16 and "kab" under
        // 16 and 112.
        Set listOfStrings = CollectionUtil.setOf(new String[]{"be", "kk", "tt", "uz"});
        Set listOfStrings2 = CollectionUtil.setOf(new String[]{"dsb", "hsb", "lb", "rm"});
        Set listOfStrings3 = CollectionUtil.setOf(new String[]{"af", "fy"});
        Set listOfStrings4 = CollectionUtil.setOf(new String[]{"an", "ast", "ca", "cak", "eu", "gl", "gn", "quz", "trs"});
        Set listOfStrings5 = CollectionUtil.setOf(new String[]{"br", "ff", "kab", "lb", "oc", "son"});
        Set listOfStrings6 = CollectionUtil.setOf(new String[]{"fur", "lij", "sc"});
        Set listOfStrings7 = DragCallback.singletonSet("szl");
        Set listOfStrings8 = DragCallback.singletonSet("kab");
        Set listOfStrings9 = DragCallback.singletonSet("ms");

        Set listOfStrings10 = DragCallback.singletonSet("el");
        Set listOfStrings11 = DragCallback.singletonSet("ug");
        Set listOfStrings12 = DragCallback.singletonSet("ro");
        Set listOfStrings13 = CollectionUtil.setOf(new String[]{"nb", "nn"});
        Set listOfStrings14 = DragCallback.singletonSet("bs");
        Set listOfStrings15 = CollectionUtil.setOf(new String[]{"as", "bn", "gu", "kn", "ml", "mr", "ne", "pa", "sat", "si", "ta", "te"});

        // The int keys are autoboxed to Integer, which is also what the int passed to get in
        // createFilter becomes, so lookups find these entries.
        Pair russianEntry = new Pair(1, listOfStrings);
        Pair germanEntry = new Pair(6, listOfStrings2);
        Pair dutchEntry = new Pair(8, listOfStrings3);
        Pair spanishEntry = new Pair(9, listOfStrings4);
        Pair frenchEntry = new Pair(16, listOfStrings5);
        Pair italianEntry = new Pair(26, listOfStrings6);
        Pair polishEntry = new Pair(27, listOfStrings7);
        Pair arabicEntry = new Pair(112, listOfStrings8);
        Pair indonesianEntry = new Pair(120, listOfStrings9);
        Pair greekEntry = new Pair(121, listOfStrings10);
        Pair chineseEntry = new Pair(224, listOfStrings11);
        Pair romanianEntry = new Pair(236, listOfStrings12);
        Pair nordicEntry = new Pair(249, listOfStrings13);
        Pair serboCroatianEntry = new Pair(252, listOfStrings14);
        Pair indianEntry = new Pair(253, listOfStrings15);

        // Groups absent from this map, such as 7 or 103, get no extra codes in createFilter.
        languageRulesByRegion = MapUtils.mapOf(new Pair[]{
                russianEntry,
                germanEntry,
                dutchEntry,
                spanishEntry,
                frenchEntry,
                italianEntry,
                polishEntry,
                arabicEntry,
                indonesianEntry,
                greekEntry,
                chineseEntry,
                romanianEntry,
                nordicEntry,
                serboCroatianEntry,
                indianEntry});
    }

    /**
     * Builds one built-in source from the given codes, normalized like the locale codes, merged
     * with any codes listed for filterGroupId, plus a BookmarkEntry whose id is the group id plus
     * 100. For example, group 26 with {"it"} gets id 126 and the codes it, fur, lij and sc.
     */
    public static final RegionalFilterSource createFilter(
            final String name,
            final String[] languageCodes,
            final int filterGroupId,
            final String customUrl
    ) {
        final ArrayList transformed = new ArrayList(languageCodes.length);

        for (String element : languageCodes) {
            String stringValue = element;
            stringValue = StringUtils.replaceChar(stringValue, '-');
            stringValue = StringUtils.replaceChar(stringValue, '_');
            stringValue = stringValue.toLowerCase(Locale.ROOT);
            transformed.add(stringValue);
        }

        final Set languageSet = CollectionUtils.toSet(transformed);
        // A group without an entry contributes EmptySet, so the merge holds just the caller's
        // codes.
        final Set ruleLanguages = (Set) languageRulesByRegion.get(filterGroupId);
        LinkedHashSet mergedLanguages = CollectionUtil.unionOf(languageSet, ruleLanguages != null ? ruleLanguages : EmptySet.INSTANCE);

        final int calculatedId = filterGroupId + 100;
        // With customUrl null, as in every built-in call below, the URL is formatted from the
        // group id between the filters/ prefix and the ".txt" suffix.
        final String resolvedUrl = customUrl != null ? customUrl : StringFormatter.format(filterGroupId, BASE_URL + "filters/", ".txt");

        final BookmarkEntry bookmarkEntry = new BookmarkEntry(calculatedId, 1016, resolvedUrl, name);

        return new RegionalFilterSource(mergedLanguages, bookmarkEntry);
    }

    static {
        // This block must stay below the one that fills languageRulesByRegion: static initializers
        // run in source order, and createFilter calls get on that map, which would otherwise still
        // be null here.
        RegionalFilterSource russianFilter = createFilter("AdGuard Russian filter", new String[]{"ru"}, 1, null);
        RegionalFilterSource germanFilter = createFilter("AdGuard German filter", new String[]{"de"}, 6, null);
        RegionalFilterSource japaneseFilter = createFilter("AdGuard Japanese filter", new String[]{"ja"}, 7, null);
        RegionalFilterSource dutchFilter = createFilter("AdGuard Dutch filter", new String[]{"nl"}, 8, null);
        RegionalFilterSource spanishPortugueseFilter = createFilter("AdGuard Spanish/Portuguese filter", new String[]{"es", "pt"}, 9, null);
        RegionalFilterSource turkishFilter = createFilter("AdGuard Turkish filter", new String[]{"tr"}, 13, null);
        RegionalFilterSource frenchFilter = createFilter("AdGuard French filter", new String[]{"fr"}, 16, null);
        RegionalFilterSource ukrainianFilter = createFilter("AdGuard Ukrainian filter", new String[]{"uk"}, 23, null);
        RegionalFilterSource italianFilter = createFilter("AdGuard Italian filter", new String[]{"it"}, 26, null);
        RegionalFilterSource polishFilter = createFilter("AdGuard Polish filter", new String[]{"pl"}, 27, null);
        RegionalFilterSource bulgarianFilter = createFilter("Bulgarian list", new String[]{"bg"}, 103, null);
        RegionalFilterSource czechSlovakFilter = createFilter("EasyList Czech and Slovak", new String[]{"cs", "sk"}, 105, null);
        RegionalFilterSource hebrewFilter = createFilter("EasyList Hebrew", new String[]{"he"}, 108, null);
        RegionalFilterSource lithuanianFilter = createFilter("EasyList Lithuania", new String[]{"lt"}, 110, null);
        RegionalFilterSource latvianFilter = createFilter("Latvian List", new String[]{"lv"}, 111, null);
        RegionalFilterSource arabicFilter = createFilter("Liste AR", new String[]{"ar"}, 112, null);
        RegionalFilterSource indonesianFilter = createFilter("AdBlockID", new String[]{"id"}, 120, null);
        // An empty code array leaves this source's languages wholly to languageRulesByRegion, so
        // it matches only the code listed under 121; the source for group 236 works the same way.
        RegionalFilterSource greekFilter = createFilter("Greek AdBlock Filter", new String[0], 121, null);
        RegionalFilterSource thaiFilter = createFilter("EasyList Thailand", new String[]{"th"}, 202, null);
        RegionalFilterSource hungarianFilter = createFilter("Hungarian filter", new String[]{"hu"}, 203, null);
        RegionalFilterSource vietnameseFilter = createFilter("ABPVN List", new String[]{"vi"}, 214, null);
        RegionalFilterSource estonianFilter = createFilter("Estonian List", new String[]{"et"}, 218, null);
        RegionalFilterSource chineseFilter = createFilter("AdGuard Chinese filter", new String[]{"zh"}, 224, null);
        RegionalFilterSource koreanFilter = createFilter("filterslist-KO Classic filter list", new String[]{"ko"}, 227, null);
        RegionalFilterSource finnishFilter = createFilter("Adblock List for Finland", new String[]{"fi"}, 233, null);
        RegionalFilterSource persianFilter = createFilter("Persian Blocker", new String[]{"fa", "tg", "ps"}, 235, null);
        RegionalFilterSource romanianFilter = createFilter("road-block light", new String[0], 236, null);
        RegionalFilterSource swedishFilter = createFilter("Frellwit's Swedish Filter", new String[]{"sv"}, 243, null);
        RegionalFilterSource nordicFilter = createFilter("Dandelion Sprout's Nordic Filters", new String[]{"no", "da", "is", "fo"}, 249, null);
        RegionalFilterSource serboCroatianFilter = createFilter("Dandelion Sprout's Serbo-Croatian List", new String[]{"sr", "hr"}, 252, null);
        RegionalFilterSource indianFilter = createFilter("IndianList", new String[]{"hi"}, 253, null);
        RegionalFilterSource macedonianFilter = createFilter("Macedonian adBlock Filters", new String[]{"mk"}, 254, null);

        // This order decides the order of matches for each locale whenever the saved registry is
        // not in use.
        defaultFilters = Lists.listOf(new RegionalFilterSource[]{
                russianFilter,  // 1
                germanFilter,  // 6
                japaneseFilter,  // 7
                dutchFilter,  // 8
                spanishPortugueseFilter,  // 9
                turkishFilter,  // 13
                frenchFilter,  // 16
                ukrainianFilter,  // 23
                italianFilter,  // 26
                polishFilter,  // 27
                bulgarianFilter,  // 103
                czechSlovakFilter,  // 105
                hebrewFilter,  // 108
                lithuanianFilter,  // 110
                latvianFilter,  // 111
                arabicFilter,  // 112
                indonesianFilter,  // 120
                greekFilter,  // 121
                thaiFilter,  // 202
                hungarianFilter,  // 203
                vietnameseFilter,  // 214
                estonianFilter,  // 218
                chineseFilter,  // 224
                koreanFilter,  // 227
                finnishFilter,  // 233
                persianFilter,  // 235
                romanianFilter,  // 236
                swedishFilter,  // 243
                nordicFilter,  // 249
                serboCroatianFilter,  // 252
                indianFilter,  // 253
                macedonianFilter  // 254
        });
    }
}

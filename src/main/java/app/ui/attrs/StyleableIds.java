/*
 * Gathers integer ID arrays and named positions into them for lookup as array[CONSTANT]; the class
 * has no methods and no instance state, so nothing needs calling in any order. Every int constant
 * is a compile-time constant that javac copies into each class that reads it, so renumbering one
 * only reaches readers that are recompiled. The values inside each array run in ascending order,
 * and the same value often sits at different positions in different arrays, so a position constant
 * is only meaningful together with the array it was counted against.
 */
package app.ui.attrs;

/**
 * One place for the R.styleable attribute arrays and their indices.
 * Each *_INDEX_n / COMPONENT_* constant is an index into the array declared before it.
 */
public final class StyleableIds {

    /* ========= Theme ========= */
    public static final int[] themeAttrs = {
        2130968639, 2130968646, 2130968647, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796,
        2130968797, 2130968835, 2130968851, 2130968852, 2130968876, 2130968962, 2130968969, 2130968975,
        2130968976, 2130968979, 2130968992, 2130969010, 2130969119, 2130969185, 2130969228, 2130969235,
        2130969236, 2130969314, 2130969317, 2130969407, 2130969417
    };

    /**
     * One value, read only at position 0; the same value also opens scrollAttrs and
     * pageLoaderAttrs, but each literal builds its own array object, so editing an element here
     * leaves those two arrays unchanged.
     */
    public static final int[] minSdkAttrs = {16842931};

    /**
     * Holds the single value that bottomSheetAttrs keeps at position 0 and htmlGlobalAttrs keeps
     * at position 11, which shows why a position number taken from one array cannot be reused on
     * another.
     */
    public static final int[] colorAttrs = {16843071};

    /**
     * Zero-length, so no position constant can apply to it: a loop over it runs zero times and any
     * indexed read throws ArrayIndexOutOfBoundsException instead of returning a value.
     */
    public static final int[] emptyAttrs = new int[0];

    /* ========= Buttons / Dialog / AppBar / Card ========= */
    public static final int[] buttonAttrs = {
        2130968639, 2130968646, 2130968754, 2130968962, 2130969317, 2130969417
    };
    /**
     * No named positions follow, so the only valid indexes are the literals 0 and 1; a third value
     * would have to be added at its sorted place.
     */
    public static final int[] chipAttrs = {2130968896, 2130968998};

    /**
     * Eight ascending values; adding one in the middle moves every later value up by one slot, so
     * any literal index used with this array would then point at a different value.
     */
    public static final int[] checkboxAttrs = {
        16842994, 2130968693, 2130968694, 2130969108, 2130969109, 2130969181, 2130969278, 2130969280
    };

    /**
     * Same six values in the same order as passAttrs, but a separate array object, so an edit made
     * to one has to be repeated in the other for the two to stay equal.
     */
    public static final int[] dialogAttrs = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Its second value, 16843161, is also the first value of toolbarAttrs and the only value of
     * titleAttrs: a position 1 here, position 0 there.
     */
    public static final int[] appBarAttrs = {16842960, 16843161};
    /**
     * No named positions follow; valid indexes are 0 to 3, and index 0 reads the value that
     * appBarAttrs holds at index 1.
     */
    public static final int[] toolbarAttrs = {16843161, 16843849, 16843850, 16843851};

    /**
     * Eight values, and CARD_INDEX_0 to CARD_INDEX_7 name all eight positions, so every slot of
     * this array has a constant.
     */
    public static final int[] cardAttrs = {
        16842964, 16843919, 16844096, 2130968876, 2130968897, 2130969098, 2130969099, 2130969308
    };
    /**
     * Worked lookup: cardAttrs[CARD_INDEX_0] is 16842964; because javac inlines the literal 0,
     * moving this value elsewhere in the array without recompiling readers leaves them reading
     * whatever now sits at slot 0.
     */
    public static final int CARD_INDEX_0 = 0;
    public static final int CARD_INDEX_1 = 1;
    public static final int CARD_INDEX_2 = 2;
    /**
     * cardAttrs[3] is 2130968876, the same value themeAttrs holds at position 12 and menuAttrs and
     * navigationAttrs hold at position 1, so this constant is wrong for all three of those arrays.
     */
    public static final int CARD_INDEX_3 = 3;
    public static final int CARD_INDEX_4 = 4;
    public static final int CARD_INDEX_5 = 5;
    public static final int CARD_INDEX_6 = 6;
    /**
     * Highest valid position, since the array has length 8; any index of 8 or more into cardAttrs
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int CARD_INDEX_7 = 7;

    /* ========= Slider / Switch / Drawer ========= */
    public static final int[] sliderAttrs = {2130969302, 2130969303, 2130969305, 2130969306};
    /**
     * Two values; the pair of constants right after it indexes this array even though their names
     * carry a COMPONENT prefix.
     */
    public static final int[] switchAttrs = {2130969096, 2130969097};
    /**
     * switchAttrs[0] is 2130969096, the lower of the two values; the constant follows position,
     * not the name, so it reads whatever occupies slot 0.
     */
    public static final int COMPONENT_SWITCH_OFFTEXT = 0;
    /**
     * Reads switchAttrs[1], 2130969097; swapping the two array values without swapping these
     * constants would make the reads through the two names trade results.
     */
    public static final int COMPONENT_SWITCH_ONTEXT  = 1;

    /**
     * Four values with no named positions, so only the literals 0 to 3 are valid indexes.
     */
    public static final int[] drawerAttrs = {16843033, 2130969293, 2130969405, 2130969406};

    /* ========= FAB / TabLayout / TextInput ========= */
    public static final int[] fabAttrs = {16843074, 2130969401, 2130969402, 2130969403};
    /**
     * Seven values; its first value, 16842804, also opens textInputAttrs, viewAttrs, settingAttrs,
     * vpnAttrs and implodeAttrs, each at position 0 of its own array.
     */
    public static final int[] tabLayoutAttrs = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Twenty-one values and no named positions; its last four values also appear at the end of
     * tileAttrs, but at positions 12 to 15 there instead of 17 to 20.
     */
    public static final int[] textInputAttrs = {
        16842804, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968860, 2130968861,
        2130968862, 2130968863, 2130968865, 2130968866, 2130968867, 2130968868, 2130968920, 2130968942,
        2130968951, 2130969032, 2130969101, 2130969357, 2130969385
    };

    /**
     * The largest array here, 127 values at positions 0 to 126, with no position constants, so any
     * reader indexes it by literal numbers that shift whenever a value is inserted ahead of them.
     */
    public static final int[] typographyAttrs = {
        16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
        2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
        2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
        2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
        2130968607, 2130968608, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968632,
        2130968669, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968696, 2130968697,
        2130968709, 2130968718, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767,
        2130968768, 2130968775, 2130968776, 2130968783, 2130968807, 2130968848, 2130968849, 2130968850,
        2130968853, 2130968855, 2130968870, 2130968871, 2130968873, 2130968874, 2130968875, 2130968975,
        2130968990, 2130969104, 2130969105, 2130969106, 2130969107, 2130969110, 2130969111, 2130969112,
        2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969206, 2130969207,
        2130969208, 2130969227, 2130969229, 2130969239, 2130969241, 2130969242, 2130969243, 2130969260,
        2130969261, 2130969262, 2130969263, 2130969290, 2130969291, 2130969324, 2130969368, 2130969370,
        2130969371, 2130969372, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969381,
        2130969419, 2130969420, 2130969421, 2130969422, 2130969450, 2130969460, 2130969461, 2130969462,
        2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469
    };

    /**
     * Seven ascending values with no constants; valid indexes run from 0 to 6.
     */
    public static final int[] progressAttrs = {
        2130968640, 2130968650, 2130968652, 2130968977, 2130969152, 2130969189, 2130969449
    };

    /**
     * Nine values; only position 0 holds a value below 2130968576, and every other slot is above
     * it.
     */
    public static final int[] spinnerAttrs = {
        16843065, 2130968967, 2130968993, 2130969161, 2130969271, 2130969273, 2130969429, 2130969432,
        2130969434
    };

    /**
     * Eleven values whose last three, at positions 8 to 10, are exactly the three values of
     * lineColorAttrs at positions 0 to 2.
     */
    public static final int[] menuAttrs = {
        2130968648, 2130968876, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968970,
        2130969200, 2130969202, 2130969203
    };

    /**
     * Twelve values; the first two match menuAttrs positions 0 and 1, after which the two arrays
     * diverge.
     */
    public static final int[] navigationAttrs = {
        2130968648, 2130968876, 2130969002, 2130969005, 2130969007, 2130969008, 2130969011, 2130969023,
        2130969024, 2130969025, 2130969031, 2130969159
    };

    /**
     * Thirteen values at positions 0 to 12; the constants below name 0 to 11, so the last slot,
     * 2130969269, is only reachable by the literal 12.
     */
    public static final int[] searchViewAttrs = {
        16843840, 2130968648, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968665,
        2130968666, 2130968667, 2130968956, 2130969266, 2130969269
    };
    /**
     * searchViewAttrs[0] is 16843840.
     */
    public static final int SEARCH_VIEW_INDEX_0 = 0;
    public static final int SEARCH_VIEW_INDEX_1 = 1;
    public static final int SEARCH_VIEW_INDEX_2 = 2;
    public static final int SEARCH_VIEW_INDEX_3 = 3;
    public static final int SEARCH_VIEW_INDEX_4 = 4;
    public static final int SEARCH_VIEW_INDEX_5 = 5;
    public static final int SEARCH_VIEW_INDEX_6 = 6;
    public static final int SEARCH_VIEW_INDEX_7 = 7;
    public static final int SEARCH_VIEW_INDEX_8 = 8;
    public static final int SEARCH_VIEW_INDEX_9 = 9;
    public static final int SEARCH_VIEW_INDEX_10 = 10;
    /**
     * Reads 2130969266, the highest named slot; the value after it, 2130969269, is the pair
     * partner that recurs unnamed in several other arrays here.
     */
    public static final int SEARCH_VIEW_INDEX_11 = 11;

    /**
     * One value, read at position 0 only.
     */
    public static final int[] accentColorAttrs = {2130968620};

    /**
     * Thirteen values; BOTTOM_SHEET_INDEX_3 is the only named position, so slots 0 to 2 and 4 to
     * 12 are read, if at all, by literal numbers.
     */
    public static final int[] bottomSheetAttrs = {
        16843071, 16843072, 2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706,
        2130968798, 2130968799, 2130968801, 2130968802, 2130968804
    };
    /**
     * Worked lookup: bottomSheetAttrs[3] is 2130968701; inserting a value below it would move that
     * value to slot 4 while this constant stays 3.
     */
    public static final int BOTTOM_SHEET_INDEX_3 = 3;

    /**
     * Forty-two values at positions 0 to 41; the constants after it mix COMPONENT_THEME and
     * VIEW_INDEX names, and both kinds index this same array.
     */
    public static final int[] viewAttrs = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968712, 2130968713,
        2130968716, 2130968717, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725,
        2130968726, 2130968727, 2130968728, 2130968729, 2130968734, 2130968735, 2130968736, 2130968738,
        2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968888,
        2130968968, 2130968980, 2130968984, 2130969250, 2130969266, 2130969269, 2130969275, 2130969382,
        2130969386
    };
    /**
     * Index into viewAttrs, the array just above, despite the COMPONENT_THEME prefix: viewAttrs[0]
     * is 16842804, not the value componentAttrs has at 0.
     */
    public static final int COMPONENT_THEME_APPCATEGORY = 0;
    public static final int COMPONENT_THEME_SCROLLCOMPONENT = 1;
    /**
     * Sits between COMPONENT_THEME names and indexes the same viewAttrs array, so the two naming
     * styles form one continuous numbering from 0.
     */
    public static final int VIEW_INDEX_2 = 2;
    public static final int VIEW_INDEX_3 = 3;
    /**
     * viewAttrs[4] is 16843039; positions 4 to 7 all use COMPONENT_THEME_SCROLLCOMPONENT names.
     */
    public static final int COMPONENT_THEME_SCROLLCOMPONENT_BOTTOMFADEHEIGHT = 4;
    public static final int COMPONENT_THEME_SCROLLCOMPONENT_TOPFADEHEIGHT = 5;
    public static final int COMPONENT_THEME_SCROLLCOMPONENT_SCROLLSTYLE = 6;
    public static final int COMPONENT_THEME_SCROLLCOMPONENT_SCROLLTRACKCOLOR = 7;
    /**
     * viewAttrs[8] is 2130968713; from position 9 on, every name below is of the VIEW_INDEX_n
     * form.
     */
    public static final int COMPONENT_THEME_DIVIDER = 8;
    public static final int VIEW_INDEX_9 = 9;
    public static final int VIEW_INDEX_10 = 10;
    public static final int VIEW_INDEX_11 = 11;
    public static final int VIEW_INDEX_12 = 12;
    public static final int VIEW_INDEX_13 = 13;
    public static final int VIEW_INDEX_14 = 14;
    public static final int VIEW_INDEX_15 = 15;
    public static final int VIEW_INDEX_16 = 16;
    public static final int VIEW_INDEX_17 = 17;
    public static final int VIEW_INDEX_18 = 18;
    public static final int VIEW_INDEX_19 = 19;
    public static final int VIEW_INDEX_20 = 20;
    public static final int VIEW_INDEX_21 = 21;
    public static final int VIEW_INDEX_22 = 22;
    public static final int VIEW_INDEX_23 = 23;
    public static final int VIEW_INDEX_24 = 24;
    public static final int VIEW_INDEX_25 = 25;
    public static final int VIEW_INDEX_26 = 26;
    public static final int VIEW_INDEX_27 = 27;
    public static final int VIEW_INDEX_28 = 28;
    public static final int VIEW_INDEX_29 = 29;
    public static final int VIEW_INDEX_30 = 30;
    public static final int VIEW_INDEX_31 = 31;
    public static final int VIEW_INDEX_32 = 32;
    public static final int VIEW_INDEX_33 = 33;
    public static final int VIEW_INDEX_34 = 34;
    public static final int VIEW_INDEX_35 = 35;
    public static final int VIEW_INDEX_36 = 36;
    /**
     * viewAttrs[37] is 2130969266; the slot after it holds 2130969269 and has no name.
     */
    public static final int VIEW_INDEX_37 = 37;
    /**
     * Position 38 is skipped, so this reads viewAttrs[39], which is 2130969275.
     */
    public static final int VIEW_INDEX_39 = 39;
    public static final int VIEW_INDEX_40 = 40;
    /**
     * Last slot of viewAttrs, 2130969386; the array length is 42, one more than this constant.
     */
    public static final int VIEW_INDEX_41 = 41;

    /**
     * Seven values; the seven constants that follow name every position from 0 to 6.
     */
    public static final int[] sidebarItemAttrs = {
        2130968711, 2130968730, 2130968731, 2130968732, 2130969264, 2130969281, 2130969282
    };
    /**
     * sidebarItemAttrs[0] is 2130968711.
     */
    public static final int SIDEBAR_ITEM_INDEX_0 = 0;
    public static final int SIDEBAR_ITEM_INDEX_1 = 1;
    public static final int SIDEBAR_ITEM_INDEX_2 = 2;
    public static final int SIDEBAR_ITEM_INDEX_3 = 3;
    /**
     * Reads 2130969264, the value htmlContentAttrs keeps at position 1, so SIDEBAR_ITEM_INDEX_4
     * and HTML_CONTENT_INDEX_1 reach the same value through different numbers.
     */
    public static final int SIDEBAR_ITEM_INDEX_4 = 4;
    public static final int SIDEBAR_ITEM_INDEX_5 = 5;
    /**
     * Reads 2130969282, which htmlContentAttrs holds at position 2.
     */
    public static final int SIDEBAR_ITEM_INDEX_6 = 6;

    /**
     * Three values with no named positions.
     */
    public static final int[] sliderRangeAttrs = {2130968994, 2130968996, 2130968997};

    /**
     * Two values; SELECT_INDEX_0 and SELECT_INDEX_1 cover both.
     */
    public static final int[] selectAttrs = {2130968743, 2130968746};
    public static final int SELECT_INDEX_0 = 0;
    public static final int SELECT_INDEX_1 = 1;

    /**
     * Three values; its middle one, 2130969144, is also the only value of greetAttrs.
     */
    public static final int[] selectEventAttrs = {2130968744, 2130969144, 2130969265};
    public static final int SELECT_EVENT_INDEX_0 = 0;
    /**
     * selectEventAttrs[1] is 2130969144, read at GREET_INDEX_0 in greetAttrs.
     */
    public static final int SELECT_EVENT_INDEX_1 = 1;
    public static final int SELECT_EVENT_INDEX_2 = 2;

    /**
     * Seventeen values, none named; positions run 0 to 16.
     */
    public static final int[] frameAttrs = {
        2130968758, 2130968759, 2130968805, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903,
        2130968904, 2130968905, 2130969155, 2130969255, 2130969257, 2130969309, 2130969407, 2130969408,
        2130969418
    };
    public static final int[] frameOrderAttrs = {2130969040, 2130969041};
    /**
     * Its first value, 16843173, also opens gradientAttrs.
     */
    public static final int[] textDrawableAttrs = {16843173, 16843551, 2130968621};

    public static final int[] htmlAttrs = {16843015, 2130968691, 2130968698, 2130968699};
    /**
     * 109 values tracking htmlGlobalBlockingAttrs closely: positions 0 to 12 match, but the
     * blocking array inserts two values after position 12 and one after 2130968788 and drops
     * 2130969452, so 16843551 sits at 13 here but at 15 there.
     */
    public static final int[] htmlGlobalAttrs = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968624, 2130968654,
        2130968655, 2130968656, 2130968708, 2130968788, 2130968859, 2130968922, 2130968923, 2130968924,
        2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932,
        2130968933, 2130968934, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130969042,
        2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050,
        2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
        2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066,
        2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
        2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
        2130969083, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
        2130969092, 2130969175, 2130969176, 2130969214, 2130969221, 2130969438, 2130969440, 2130969452
    };
    /**
     * A long list with no named positions, sharing many values with htmlGlobalAttrs at different
     * positions.
     */
    public static final int[] pageTitleAttrs = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
        16843071, 16843072, 16843699, 16843700, 16843840, 2130968654, 2130968655, 2130968656, 2130968708,
        2130968785, 2130968788, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927,
        2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936,
        2130968937, 2130968938, 2130968939, 2130968940, 2130969034, 2130969042, 2130969043, 2130969044,
        2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052,
        2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060,
        2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068,
        2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
        2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085,
        2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969095
    };
    public static final int[] lineAttrs = {2130968790, 2130969225};
    /**
     * 111 values, two more than htmlGlobalAttrs; it has no constants, and a number counted on the
     * other array reads a different value here from position 13 on.
     */
    public static final int[] htmlGlobalBlockingAttrs = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968624, 2130968654, 2130968655, 2130968656, 2130968708, 2130968788, 2130968847, 2130968859,
        2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929,
        2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938,
        2130968939, 2130968940, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047,
        2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
        2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
        2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
        2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
        2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969087, 2130969088,
        2130969089, 2130969090, 2130969091, 2130969092, 2130969175, 2130969176, 2130969214, 2130969221,
        2130969438, 2130969440
    };
    public static final int[] fontAttrs = {2130969028, 2130969307};
    /**
     * Seven values; position 0 holds the same value as minSdkAttrs and scrollAttrs.
     */
    public static final int[] pageLoaderAttrs = {
        16842931, 2130969037, 2130969038, 2130969039, 2130969084, 2130969093, 2130969094
    };

    public static final int[] emailAttrs = {
        2130968631, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968836,
        2130968837
    };
    public static final int[] uploadAttrs = {
        2130968629, 2130968630, 2130968653, 2130968761, 2130968864, 2130968955, 2130969289, 2130969389
    };
    public static final int[] integrationAttrs = {
        2130968757, 2130968876, 2130968906, 2130968968, 2130969275, 2130969279
    };
    /**
     * Two values, both named by the constants below.
     */
    public static final int[] addressAttrs = {2130968657, 2130968658};
    /**
     * addressAttrs[0] is 2130968657, the same single value colorHexAttrs holds at
     * COLOR_HEX_INDEX_0.
     */
    public static final int ADDRESS_INDEX_0 = 0;
    public static final int ADDRESS_INDEX_1 = 1;

    /**
     * Seventeen values at positions 0 to 16; the constants below skip 13 and 14, which hold
     * 2130969266 and 2130969269.
     */
    public static final int[] baseAttrs = {
        16842766, 2130968648, 2130968649, 2130968668, 2130968876, 2130968888, 2130968913, 2130968914,
        2130968968, 2130968978, 2130969154, 2130969234, 2130969250, 2130969266, 2130969269, 2130969275,
        2130969446
    };
    /**
     * baseAttrs[0] is 16842766.
     */
    public static final int BASE_INDEX_0 = 0;
    public static final int BASE_INDEX_1 = 1;
    public static final int BASE_INDEX_2 = 2;
    public static final int BASE_INDEX_3 = 3;
    public static final int BASE_INDEX_4 = 4;
    public static final int BASE_INDEX_5 = 5;
    public static final int BASE_INDEX_6 = 6;
    public static final int BASE_INDEX_7 = 7;
    public static final int BASE_INDEX_8 = 8;
    public static final int BASE_INDEX_9 = 9;
    public static final int BASE_INDEX_10 = 10;
    public static final int BASE_INDEX_11 = 11;
    public static final int BASE_INDEX_12 = 12;
    /**
     * After the skipped 13 and 14, this reads baseAttrs[15], 2130969275.
     */
    public static final int BASE_INDEX_15 = 15;
    /**
     * Last slot, 2130969446, and the array length is 17.
     */
    public static final int BASE_INDEX_16 = 16;

    public static final int[] colorHexAttrs = {2130968657};
    public static final int COLOR_HEX_INDEX_0 = 0;

    public static final int[] stampAttrs = {2130969019, 2130969102};
    public static final int STAMP_INDEX_0 = 0;
    public static final int STAMP_INDEX_1 = 1;

    public static final int[] passwordAttrs = {
        2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949
    };
    public static final int[] orientationAttrs = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130968941, 2130968950, 2130968951, 2130968952,
        2130969445
    };
    /**
     * Three values, all named by QR_CODE_INDEX_0 to QR_CODE_INDEX_2.
     */
    public static final int[] qrCodeAttrs = {16843017, 16843264, 2130968953};
    public static final int QR_CODE_INDEX_0 = 0;
    public static final int QR_CODE_INDEX_1 = 1;
    public static final int QR_CODE_INDEX_2 = 2;

    public static final int[] tableCellAttrs = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };

    public static final int[] gradientAttrs = {16843173, 16844052};
    public static final int[] globalAttrs = {
        2130968623, 2130968685, 2130968806, 2130968826, 2130969198, 2130969251, 2130969252, 2130969253,
        2130969454
    };
    public static final int[] lineColorAttrs = {2130969200, 2130969202, 2130969203};
    public static final int[] pageAttrs = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968828, 2130968954, 2130969175, 2130969177, 2130969438, 2130969440
    };
    /**
     * Twenty values whose first sixteen match advertAttrs position for position; after that this
     * array holds 2130969456 at 16, where advertAttrs holds it at 17.
     */
    public static final int[] ssrAttrs = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968828, 2130968954, 2130969175, 2130969177, 2130969438, 2130969440, 2130969456,
        2130969457, 2130969458, 2130969459
    };
    public static final int[] urlAttrs = {
        2130968828, 2130968859, 2130968954, 2130969026, 2130969177, 2130969214, 2130969216, 2130969217,
        2130969218, 2130969219, 2130969283, 2130969438
    };
    /**
     * Twenty values; position 16 here is 2130969455, one below the value ssrAttrs keeps there.
     */
    public static final int[] advertAttrs = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968828, 2130968954, 2130969175, 2130969177, 2130969438, 2130969440, 2130969455,
        2130969456, 2130969457, 2130969458
    };
    public static final int[] adAttrs = {
        2130968954, 2130969177, 2130969178, 2130969179, 2130969191, 2130969193, 2130969194, 2130969442,
        2130969443, 2130969444
    };
    public static final int[] colorSchemeAttrs = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968654, 2130968655, 2130968656, 2130968708, 2130968788, 2130969042, 2130969043, 2130969044,
        2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052,
        2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060,
        2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068,
        2130969069, 2130969070, 2130969071, 2130969072, 2130969074, 2130969075, 2130969076, 2130969077,
        2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086,
        2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969153, 2130969157,
        2130969160, 2130969164
    };
    public static final int[] timerAttrs = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968852, 2130968854, 2130969158, 2130969274
    };
    public static final int[] scrollAttrs = {16842931, 16842996, 16842997, 16843137};
    public static final int[] dropAttrs = {2130968991, 2130968995};
    public static final int[] chartAttrs = {16843436, 16843437};
    public static final int[] bannerAttrs = {2130968641, 2130968642, 2130968643, 2130968644};
    public static final int[] doohAttrs = {2130969121, 2130969122, 2130969123, 2130969124, 2130969125};
    /**
     * One value, named at position 0 by LINKED_IN_INDEX_0; the same value is mapAttrs position 2.
     */
    public static final int[] linkedInAttrs = {16843296};
    public static final int LINKED_IN_INDEX_0 = 0;

    /**
     * Twenty-one values; the constants name 0 to 16 and 19 to 20, leaving 17 and 18, which hold
     * 2130969266 and 2130969269.
     */
    public static final int[] entryAttrs = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968814,
        2130968876, 2130968979, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986, 2130969250,
        2130969266, 2130969269, 2130969310, 2130969311
    };
    public static final int ENTRY_INDEX_0 = 0;
    /**
     * entryAttrs positions 1 to 4 hold the same four values highlightAttrs holds at 0 to 3, so
     * ENTRY_INDEX_1 and HIGHLIGHT_INDEX_0 read the same value.
     */
    public static final int ENTRY_INDEX_1 = 1;
    public static final int ENTRY_INDEX_2 = 2;
    public static final int ENTRY_INDEX_3 = 3;
    public static final int ENTRY_INDEX_4 = 4;
    public static final int ENTRY_INDEX_5 = 5;
    public static final int ENTRY_INDEX_6 = 6;
    public static final int ENTRY_INDEX_7 = 7;
    public static final int ENTRY_INDEX_8 = 8;
    public static final int ENTRY_INDEX_9 = 9;
    public static final int ENTRY_INDEX_10 = 10;
    public static final int ENTRY_INDEX_11 = 11;
    public static final int ENTRY_INDEX_12 = 12;
    public static final int ENTRY_INDEX_13 = 13;
    public static final int ENTRY_INDEX_14 = 14;
    public static final int ENTRY_INDEX_15 = 15;
    public static final int ENTRY_INDEX_16 = 16;
    /**
     * Reads entryAttrs[19], 2130969310, after the unnamed slots 17 and 18.
     */
    public static final int ENTRY_INDEX_19 = 19;
    public static final int ENTRY_INDEX_20 = 20;

    public static final int[] htmlContentAttrs = {2130968710, 2130969264, 2130969282};
    public static final int HTML_CONTENT_INDEX_0 = 0;
    public static final int HTML_CONTENT_INDEX_1 = 1;
    public static final int HTML_CONTENT_INDEX_2 = 2;

    /**
     * Ten values; positions 0 (16843277) and 5 (2130969188) have no constants.
     */
    public static final int[] translateAttrs = {
        16843277, 2130968838, 2130968839, 2130968840, 2130968841, 2130969188, 2130969240, 2130969470,
        2130969471, 2130969472
    };
    /**
     * translateAttrs[1] is 2130968838, the first named slot.
     */
    public static final int TRANSLATE_INDEX_1 = 1;
    public static final int TRANSLATE_INDEX_2 = 2;
    public static final int TRANSLATE_INDEX_3 = 3;
    public static final int TRANSLATE_INDEX_4 = 4;
    /**
     * Reads translateAttrs[6], 2130969240, after the unnamed slot 5.
     */
    public static final int TRANSLATE_INDEX_6 = 6;
    public static final int TRANSLATE_INDEX_7 = 7;
    public static final int TRANSLATE_INDEX_8 = 8;
    public static final int TRANSLATE_INDEX_9 = 9;

    /**
     * Ten values, and HIGHLIGHT_INDEX_0 to HIGHLIGHT_INDEX_9 name every slot.
     */
    public static final int[] highlightAttrs = {
        16843191, 16843192, 16843193, 16843194, 2130969003, 2130969012, 2130969013, 2130969020,
        2130969021, 2130969025
    };
    public static final int HIGHLIGHT_INDEX_0 = 0;
    public static final int HIGHLIGHT_INDEX_1 = 1;
    public static final int HIGHLIGHT_INDEX_2 = 2;
    public static final int HIGHLIGHT_INDEX_3 = 3;
    public static final int HIGHLIGHT_INDEX_4 = 4;
    public static final int HIGHLIGHT_INDEX_5 = 5;
    public static final int HIGHLIGHT_INDEX_6 = 6;
    public static final int HIGHLIGHT_INDEX_7 = 7;
    public static final int HIGHLIGHT_INDEX_8 = 8;
    public static final int HIGHLIGHT_INDEX_9 = 9;

    /**
     * Twelve values; positions 7 to 9 (2130969266, 2130969269 and 2130969304) are unnamed.
     */
    public static final int[] layoutAttrs = {
        16843237, 2130968703, 2130968712, 2130968714, 2130968715, 2130968716, 2130969250, 2130969266,
        2130969269, 2130969304, 2130969310, 2130969311
    };
    public static final int LAYOUT_INDEX_0 = 0;
    public static final int LAYOUT_INDEX_1 = 1;
    public static final int LAYOUT_INDEX_2 = 2;
    public static final int LAYOUT_INDEX_3 = 3;
    public static final int LAYOUT_INDEX_4 = 4;
    public static final int LAYOUT_INDEX_5 = 5;
    public static final int LAYOUT_INDEX_6 = 6;
    /**
     * Reads layoutAttrs[10], 2130969310.
     */
    public static final int LAYOUT_INDEX_10 = 10;
    public static final int LAYOUT_INDEX_11 = 11;

    /**
     * Identical in content and order to srmAttrs but a separate array object; its second value is
     * also the only value of guardAttrs.
     */
    public static final int[] svgAttrs = {2130968698, 2130969447};
    public static final int SVG_INDEX_0 = 0;
    public static final int SVG_INDEX_1 = 1;

    public static final int[] srmAttrs = {2130968698, 2130969447};
    public static final int SRM_INDEX_0 = 0;
    public static final int SRM_INDEX_1 = 1;

    /**
     * Holds only the pair 2130969266 and 2130969269 that sits unnamed in baseAttrs, entryAttrs,
     * layoutAttrs, componentAttrs and boxAttrs.
     */
    public static final int[] iconAttrs = {2130969266, 2130969269};
    public static final int ICON_INDEX_0 = 0;
    public static final int ICON_INDEX_1 = 1;

    /**
     * Differs from implodeAttrs only at position 0, so both index sets give the same results for
     * positions 1 and 2.
     */
    public static final int[] explodeAttrs = {16843958, 16844159, 2130969101};
    public static final int EXPLODE_INDEX_0 = 0;
    public static final int EXPLODE_INDEX_1 = 1;
    public static final int EXPLODE_INDEX_2 = 2;

    public static final int[] implodeAttrs = {16842804, 16844159, 2130969101};
    public static final int IMPLODE_INDEX_0 = 0;
    public static final int IMPLODE_INDEX_1 = 1;
    public static final int IMPLODE_INDEX_2 = 2;

    public static final int[] speechAttrs = {2130968745, 2130969027};

    /**
     * One value, named by TEMPERATURE_INDEX_0.
     */
    public static final int[] temperatureAttrs = {2130969184};
    public static final int TEMPERATURE_INDEX_0 = 0;

    public static final int[] qrAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] smallTabAttrs = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968622, 2130968791,
        2130968985, 2130968986, 2130969190, 2130969272, 2130969424
    };
    public static final int[] ratioAttrs = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969233, 2130969312
    };
    public static final int[] audioAttrs = {
        2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171
    };
    public static final int[] videoAttrs = {
        2130968624, 2130968859, 2130969174, 2130969176, 2130969214, 2130969438
    };
    public static final int[] exportAttrs = {2130969192, 2130969195};
    public static final int[] imageAttrs = {
        2130968627, 2130968827, 2130969034, 2130969172, 2130969175, 2130969276
    };
    public static final int[] fileAttrs = {2130968842, 2130969035};

    public static final int[] directionAttrs = {2130969354, 2130969355, 2130969356};
    /**
     * Twenty-three values; constants name 0 to 20, leaving slots 21 and 22, which hold 2130969266
     * and 2130969269.
     */
    public static final int[] componentAttrs = {
        16842964, 16842973, 16843039, 2130968876, 2130968961, 2130969002, 2130969004, 2130969006,
        2130969007, 2130969008, 2130969009, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016,
        2130969017, 2130969018, 2130969022, 2130969025, 2130969159, 2130969266, 2130969269
    };
    /**
     * Indexes componentAttrs, not viewAttrs: COMPONENT_INDEX_0 reads 16842964, while
     * COMPONENT_THEME_APPCATEGORY, also 0, reads 16842804 from viewAttrs.
     */
    public static final int COMPONENT_INDEX_0 = 0;
    public static final int COMPONENT_INDEX_1 = 1;
    public static final int COMPONENT_INDEX_2 = 2;
    public static final int COMPONENT_INDEX_3 = 3;
    public static final int COMPONENT_INDEX_4 = 4;
    public static final int COMPONENT_INDEX_5 = 5;
    public static final int COMPONENT_INDEX_6 = 6;
    public static final int COMPONENT_INDEX_7 = 7;
    public static final int COMPONENT_INDEX_8 = 8;
    public static final int COMPONENT_INDEX_9 = 9;
    public static final int COMPONENT_INDEX_10 = 10;
    public static final int COMPONENT_INDEX_11 = 11;
    public static final int COMPONENT_INDEX_12 = 12;
    public static final int COMPONENT_INDEX_13 = 13;
    public static final int COMPONENT_INDEX_14 = 14;
    public static final int COMPONENT_INDEX_15 = 15;
    public static final int COMPONENT_INDEX_16 = 16;
    public static final int COMPONENT_INDEX_17 = 17;
    public static final int COMPONENT_INDEX_18 = 18;
    public static final int COMPONENT_INDEX_19 = 19;
    /**
     * componentAttrs[20] is 2130969159, the highest named slot.
     */
    public static final int COMPONENT_INDEX_20 = 20;

    public static final int[] validityAttrs = {2130968742, 2130969353};
    public static final int[] listScreenAttrs = {
        2130968856, 2130968857, 2130968858, 2130969100, 2130969149, 2130969156, 2130969180, 2130969187,
        2130969196, 2130969425, 2130969426, 2130969427
    };
    public static final int[] miniAppAttrs = {16843126, 16843465, 2130969197};
    public static final int[] windowAttrs = {2130969301};
    public static final int[] listAttrs = {16842972, 16843551, 2130969073, 2130969175, 2130969452};
    /**
     * One value, shared with selectEventAttrs position 1.
     */
    public static final int[] greetAttrs = {2130969144};
    public static final int GREET_INDEX_0 = 0;

    public static final int[] patternAttrs = {2130969162, 2130969448};
    public static final int[] countdownAttrs = {2130969199, 2130969205};
    public static final int[] shapeAttrs = {
        16842948, 16842987, 16842993, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919,
        2130969036, 2130969249, 2130969288, 2130969294
    };
    public static final int[] progressTagAttrs = {2130968999};
    public static final int PROGRESS_TAG_INDEX_0 = 0;

    public static final int[] fabTagAttrs = {2130968664};
    public static final int FAB_TAG_INDEX_0 = 0;

    public static final int[] mapAttrs = {
        16842970, 16843039, 16843296, 16843364, 2130968747, 2130968784, 2130968843, 2130968957,
        2130968987, 2130969033, 2130969237, 2130969238, 2130969258, 2130969259, 2130969313, 2130969321,
        2130969453
    };
    /**
     * Ten values, all named by SHADOW_INDEX_0 to SHADOW_INDEX_9.
     */
    public static final int[] shadowAttrs = {
        2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817,
        2130968818, 2130968819
    };
    public static final int SHADOW_INDEX_0 = 0;
    public static final int SHADOW_INDEX_1 = 1;
    public static final int SHADOW_INDEX_2 = 2;
    public static final int SHADOW_INDEX_3 = 3;
    public static final int SHADOW_INDEX_4 = 4;
    public static final int SHADOW_INDEX_5 = 5;
    public static final int SHADOW_INDEX_6 = 6;
    public static final int SHADOW_INDEX_7 = 7;
    public static final int SHADOW_INDEX_8 = 8;
    public static final int SHADOW_INDEX_9 = 9;

    public static final int[] transform3dAttrs = {
        2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130969266,
        2130969269, 2130969310, 2130969311
    };
    public static final int[] typefaceAnimationAttrs = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130968959, 2130968960, 2130969029, 2130969030,
        2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969398, 2130969399, 2130969400,
        2130969404, 2130969429, 2130969430, 2130969431, 2130969433
    };
    public static final int[] tableAttrs = {2130969285, 2130969286, 2130969287};
    /**
     * Eight values, all named by POINT_INDEX_0 to POINT_INDEX_7.
     */
    public static final int[] pointAttrs = {
        16843039, 2130968610, 2130968625, 2130968645, 2130968648, 2130968649, 2130968876, 2130969150
    };
    public static final int POINT_INDEX_0 = 0;
    public static final int POINT_INDEX_1 = 1;
    public static final int POINT_INDEX_2 = 2;
    public static final int POINT_INDEX_3 = 3;
    public static final int POINT_INDEX_4 = 4;
    public static final int POINT_INDEX_5 = 5;
    public static final int POINT_INDEX_6 = 6;
    public static final int POINT_INDEX_7 = 7;

    public static final int[] loginAttrs = {16842930, 16843126, 16843131, 16843362, 2130969228};
    public static final int[] actionAttrs = {16842960, 2130968789};
    /**
     * Same values as dialogAttrs, kept as its own array, so the two must be edited together to
     * stay equal.
     */
    public static final int[] passAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] titleAttrs = {16843161};
    public static final int[] shieldAttrs = {2130968844};
    public static final int[] embedFrameAttrs = {
        16843044, 16843045, 16843074, 2130969277, 2130969292, 2130969322, 2130969323, 2130969325,
        2130969395, 2130969396, 2130969397, 2130969428, 2130969435, 2130969436
    };
    /**
     * One value, equal to svgAttrs and srmAttrs at position 1.
     */
    public static final int[] guardAttrs = {2130969447};
    public static final int[] geoAttrs = {16842754, 16842994, 16843087};
    /**
     * Twenty-six ascending values and no named positions.
     */
    public static final int[] kernelAttrs = {
        2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
        2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
        2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969350,
        2130969351, 2130969352
    };
    /**
     * Sixteen values; the constants skip 11, 13 and 15.
     */
    public static final int[] tileAttrs = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130968942, 2130968951, 2130969357, 2130969385
    };
    public static final int TILE_INDEX_0 = 0;
    public static final int TILE_INDEX_1 = 1;
    public static final int TILE_INDEX_2 = 2;
    public static final int TILE_INDEX_3 = 3;
    public static final int TILE_INDEX_4 = 4;
    public static final int TILE_INDEX_5 = 5;
    public static final int TILE_INDEX_6 = 6;
    public static final int TILE_INDEX_7 = 7;
    public static final int TILE_INDEX_8 = 8;
    public static final int TILE_INDEX_9 = 9;
    public static final int TILE_INDEX_10 = 10;
    /**
     * Reads tileAttrs[12], 2130968942, after the unnamed slot 11.
     */
    public static final int TILE_INDEX_12 = 12;
    /**
     * Reads tileAttrs[14], 2130969357, which sits at position 19 in textInputAttrs.
     */
    public static final int TILE_INDEX_14 = 14;

    public static final int[] serviceAttrs = {2130969383};
    public static final int SERVICE_INDEX_0 = 0;

    /**
     * Sixty-three values at positions 0 to 62; the constants below skip 53 and 54, which hold
     * 2130969266 and 2130969269.
     */
    public static final int[] boxAttrs = {
        16842766, 16842906, 16843088, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678,
        2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968820, 2130968821,
        2130968822, 2130968823, 2130968824, 2130968825, 2130968880, 2130968881, 2130968882, 2130968883,
        2130968884, 2130968885, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894,
        2130968895, 2130968898, 2130968963, 2130968964, 2130968965, 2130968966, 2130968971, 2130968972,
        2130968973, 2130968974, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969222,
        2130969223, 2130969224, 2130969230, 2130969231, 2130969232, 2130969266, 2130969269, 2130969296,
        2130969297, 2130969298, 2130969299, 2130969300, 2130969318, 2130969319, 2130969320
    };
    public static final int BOX_INDEX_0 = 0;
    public static final int BOX_INDEX_1 = 1;
    public static final int BOX_INDEX_2 = 2;
    public static final int BOX_INDEX_3 = 3;
    public static final int BOX_INDEX_4 = 4;
    public static final int BOX_INDEX_5 = 5;
    public static final int BOX_INDEX_6 = 6;
    public static final int BOX_INDEX_7 = 7;
    public static final int BOX_INDEX_8 = 8;
    public static final int BOX_INDEX_9 = 9;
    public static final int BOX_INDEX_10 = 10;
    public static final int BOX_INDEX_11 = 11;
    public static final int BOX_INDEX_12 = 12;
    public static final int BOX_INDEX_13 = 13;
    public static final int BOX_INDEX_14 = 14;
    public static final int BOX_INDEX_15 = 15;
    public static final int BOX_INDEX_16 = 16;
    public static final int BOX_INDEX_17 = 17;
    public static final int BOX_INDEX_18 = 18;
    public static final int BOX_INDEX_19 = 19;
    public static final int BOX_INDEX_20 = 20;
    public static final int BOX_INDEX_21 = 21;
    public static final int BOX_INDEX_22 = 22;
    public static final int BOX_INDEX_23 = 23;
    public static final int BOX_INDEX_24 = 24;
    public static final int BOX_INDEX_25 = 25;
    public static final int BOX_INDEX_26 = 26;
    public static final int BOX_INDEX_27 = 27;
    public static final int BOX_INDEX_28 = 28;
    public static final int BOX_INDEX_29 = 29;
    public static final int BOX_INDEX_30 = 30;
    public static final int BOX_INDEX_31 = 31;
    public static final int BOX_INDEX_32 = 32;
    public static final int BOX_INDEX_33 = 33;
    public static final int BOX_INDEX_34 = 34;
    public static final int BOX_INDEX_35 = 35;
    public static final int BOX_INDEX_36 = 36;
    public static final int BOX_INDEX_37 = 37;
    public static final int BOX_INDEX_38 = 38;
    public static final int BOX_INDEX_39 = 39;
    public static final int BOX_INDEX_40 = 40;
    public static final int BOX_INDEX_41 = 41;
    public static final int BOX_INDEX_42 = 42;
    public static final int BOX_INDEX_43 = 43;
    public static final int BOX_INDEX_44 = 44;
    public static final int BOX_INDEX_45 = 45;
    public static final int BOX_INDEX_46 = 46;
    public static final int BOX_INDEX_47 = 47;
    public static final int BOX_INDEX_48 = 48;
    public static final int BOX_INDEX_49 = 49;
    public static final int BOX_INDEX_50 = 50;
    public static final int BOX_INDEX_51 = 51;
    public static final int BOX_INDEX_52 = 52;
    /**
     * Reads boxAttrs[55], 2130969296.
     */
    public static final int BOX_INDEX_55 = 55;
    public static final int BOX_INDEX_56 = 56;
    public static final int BOX_INDEX_57 = 57;
    public static final int BOX_INDEX_58 = 58;
    public static final int BOX_INDEX_59 = 59;
    public static final int BOX_INDEX_60 = 60;
    public static final int BOX_INDEX_61 = 61;
    /**
     * Last slot, 2130969320, and the array length is 63.
     */
    public static final int BOX_INDEX_62 = 62;

    public static final int[] vpnAttrs = {16842804, 2130968886, 2130968887};
    public static final int VPN_INDEX_0 = 0;
    public static final int VPN_INDEX_1 = 1;
    public static final int VPN_INDEX_2 = 2;

    /**
     * Thirty values; positions 5 to 10 hold the six consecutive values themeAttrs keeps at 3 to 8.
     */
    public static final int[] macAttrs = {
        16842927, 16843072, 2130968692, 2130968755, 2130968756, 2130968792, 2130968793, 2130968794,
        2130968795, 2130968796, 2130968797, 2130969119, 2130969120, 2130969151, 2130969159, 2130969182,
        2130969183, 2130969228, 2130969314, 2130969315, 2130969316, 2130969407, 2130969409, 2130969410,
        2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416
    };
    public static final int[] settingAttrs = {
        16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968648
    };
    public static final int[] dateTimeAttrs = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840
    };
    public static final int[] listItemAttrs = {
        16842960, 2130968638, 2130968786, 2130968787, 2130968872, 2130969035, 2130969173, 2130969214,
        2130969295, 2130969437, 2130969439
    };
    /**
     * Its first value, 2130968789, is the second value of actionAttrs.
     */
    public static final int[] barRailAttrs = {
        2130968789, 2130969245, 2130969246, 2130969247, 2130969248
    };
    public static final int[] paneTitleAttrs = {
        16842752, 16842970, 2130969201, 2130969204, 2130969387
    };
    /**
     * These three values match entryAttrs positions 0, 6 and 7.
     */
    public static final int[] codeAttrs = {16842964, 2130968648, 2130968649};
    public static final int[] moduleAttrs = {16842948};
    public static final int[] controlAttrs = {16842960, 16842994, 16842995};

}

/*
 * Holds int constants and int arrays as fixed tables, with no logic. The int fields are small
 * values from 0 to 126, and many values repeat under different names. The arrays list larger
 * values in strictly ascending order, and several values appear in more than one array. Every
 * member is static final: the ints are compile-time constants that the compiler copies into each
 * class that reads them, so a changed int reaches a reader only once that reader is recompiled.
 * Each array is a single shared object whose elements stay writable, so a change to an element is
 * seen at once by every reader.
 */
package resources;

public final class StyleableResourceIds {

    /**
     * A value alone does not identify a constant: resIdA, resIdH, resIdP, resIdU and resIdZ all
     * hold 3, as do others.
     */
    public static final int resIdA = 3;
    /**
     * resIdA0 through resIdJ0 climb by one from 117 to 126; together with resIdLowZ0 = 116 they
     * form eleven consecutive values.
     */
    public static final int resIdA0 = 117;
    /**
     * 29 entries. Five of attrArrayX's six entries also appear here, all except 2130903253.
     */
    public static final int[] attrArrayA = {
            2130903111, 2130903118, 2130903119, 2130903316, 2130903317,
            2130903318, 2130903319, 2130903320, 2130903321, 2130903359,
            2130903384, 2130903385, 2130903418, 2130903533, 2130903540,
            2130903546, 2130903547, 2130903551, 2130903571, 2130903594,
            2130903716, 2130903814, 2130903866, 2130903883, 2130903884,
            2130903989, 2130903993, 2130904126, 2130904139
    };
    /**
     * resIdA1 through resIdN1 step by one from 9 to 22.
     */
    public static final int resIdA1 = 9;
    /**
     * resIdA2 through resIdL2 step by one from 2 to 13.
     */
    public static final int resIdA2 = 2;
    /**
     * resIdA3, resIdB3 and resIdC3 continue the run after resIdLowZ3 = 26, reaching 29.
     */
    public static final int resIdA3 = 27;
    public static final int resIdB = 4;
    public static final int resIdB0 = 118;
    public static final int resIdB1 = 10;
    public static final int resIdB2 = 3;
    public static final int resIdB3 = 28;
    public static final int resIdC = 5;
    public static final int resIdC0 = 119;
    public static final int resIdC1 = 11;
    public static final int resIdC2 = 4;
    public static final int resIdC3 = 29;
    public static final int resIdD0 = 120;
    public static final int resIdD1 = 12;
    public static final int resIdD2 = 5;
    /**
     * resIdE through resIdL step by one from 0 to 7, while resIdA to resIdC sit at 3 to 5.
     */
    public static final int resIdE = 0;
    public static final int resIdE0 = 121;
    public static final int resIdE1 = 13;
    public static final int resIdE2 = 6;
    public static final int resIdE3 = 0;
    public static final int resIdF = 1;
    public static final int resIdF0 = 122;
    public static final int resIdF1 = 14;
    public static final int resIdF2 = 7;
    public static final int resIdF3 = 4;
    public static final int resIdG = 2;
    public static final int resIdG0 = 123;
    public static final int resIdG1 = 15;
    public static final int resIdG2 = 8;
    public static final int resIdH = 3;
    public static final int resIdH0 = 124;
    public static final int resIdH1 = 16;
    public static final int resIdH2 = 9;
    public static final int resIdH3 = 0;
    public static final int resIdI = 4;
    public static final int resIdI0 = 125;
    public static final int resIdI1 = 17;
    public static final int resIdI2 = 10;
    public static final int resIdI3 = 1;
    public static final int resIdJ = 5;
    public static final int resIdJ0 = 126;
    public static final int resIdJ1 = 18;
    public static final int resIdJ2 = 11;
    public static final int resIdJ3 = 2;
    public static final int resIdK = 6;
    public static final int resIdK1 = 19;
    public static final int resIdK2 = 12;
    public static final int resIdL = 7;
    public static final int resIdL0 = 0;
    public static final int resIdL1 = 20;
    public static final int resIdL2 = 13;
    public static final int resIdL3 = 0;
    public static final int resIdM1 = 21;
    public static final int resIdM3 = 1;
    public static final int resIdN = 1;
    public static final int resIdN0 = 0;
    public static final int resIdN1 = 22;
    public static final int resIdN2 = 0;
    public static final int resIdN3 = 2;
    public static final int resIdO = 2;
    public static final int resIdO0 = 1;
    public static final int resIdO2 = 1;
    public static final int resIdP = 3;
    public static final int resIdP0 = 2;
    public static final int resIdP1 = 1;
    public static final int resIdP2 = 2;
    public static final int resIdQ0 = 3;
    public static final int resIdQ1 = 5;
    public static final int resIdQ2 = 3;
    public static final int resIdR = 0;
    public static final int resIdR1 = 7;
    public static final int resIdR2 = 4;
    public static final int resIdS = 1;
    public static final int resIdS0 = 0;
    public static final int resIdS1 = 8;
    public static final int resIdS2 = 5;
    public static final int resIdT = 2;
    public static final int resIdT0 = 1;
    public static final int resIdT2 = 10;
    public static final int resIdU = 3;
    public static final int resIdU0 = 2;
    public static final int resIdU1 = 0;
    public static final int resIdU2 = 11;
    public static final int resIdV0 = 3;
    public static final int resIdV1 = 2;
    public static final int resIdV2 = 12;
    public static final int resIdW = 0;
    public static final int resIdW2 = 13;
    public static final int resIdX = 1;
    public static final int resIdX0 = 0;
    public static final int resIdX1 = 0;
    public static final int resIdX2 = 14;
    public static final int resIdY = 2;
    public static final int resIdY0 = 1;
    public static final int resIdY1 = 1;
    public static final int resIdY2 = 15;
    public static final int resIdZ = 3;
    public static final int resIdZ0 = 2;
    public static final int resIdLowA0 = 4;
    public static final int resIdLowA1 = 3;
    /**
     * resIdLowA2 through resIdLowQ2 step by one from 0 to 16.
     */
    public static final int resIdLowA2 = 0;
    /**
     * resIdLowA3 is 0; then resIdLowB3 through resIdLowZ3 step by one from 2 to 26, so this series
     * skips 1.
     */
    public static final int resIdLowA3 = 0;
    public static final int resIdLowB = 0;
    public static final int resIdLowB0 = 5;
    public static final int resIdLowB1 = 4;
    public static final int resIdLowB2 = 1;
    public static final int resIdLowB3 = 2;
    public static final int resIdLowC = 1;
    public static final int resIdLowC0 = 6;
    public static final int resIdLowC1 = 5;
    public static final int resIdLowC2 = 2;
    public static final int resIdLowC3 = 3;
    public static final int resIdLowD = 2;
    public static final int resIdLowD1 = 6;
    public static final int resIdLowD2 = 3;
    public static final int resIdLowD3 = 4;
    public static final int resIdLowE = 3;
    /**
     * resIdLowE0 through resIdLowS0 step by one from 1 to 15.
     */
    public static final int resIdLowE0 = 1;
    public static final int resIdLowE1 = 7;
    public static final int resIdLowE2 = 4;
    public static final int resIdLowE3 = 5;
    public static final int resIdLowF = 7;
    public static final int resIdLowF0 = 2;
    public static final int resIdLowF1 = 8;
    public static final int resIdLowF2 = 5;
    public static final int resIdLowF3 = 6;
    public static final int resIdLowG = 9;
    public static final int resIdLowG0 = 3;
    public static final int resIdLowG2 = 6;
    public static final int resIdLowG3 = 7;
    public static final int resIdLowH = 10;
    public static final int resIdLowH0 = 4;
    public static final int resIdLowH1 = 0;
    public static final int resIdLowH2 = 7;
    public static final int resIdLowH3 = 8;
    public static final int resIdLowI = 12;
    public static final int resIdLowI0 = 5;
    public static final int resIdLowI1 = 1;
    public static final int resIdLowI2 = 8;
    public static final int resIdLowI3 = 9;
    public static final int resIdLowJ = 13;
    public static final int resIdLowJ0 = 6;
    public static final int resIdLowJ2 = 9;
    public static final int resIdLowJ3 = 10;
    public static final int resIdLowK = 14;
    public static final int resIdLowK0 = 7;
    public static final int resIdLowK1 = 0;
    public static final int resIdLowK2 = 10;
    public static final int resIdLowK3 = 11;
    public static final int resIdLowL = 15;
    public static final int resIdLowL0 = 8;
    public static final int resIdLowL1 = 1;
    public static final int resIdLowL2 = 11;
    public static final int resIdLowL3 = 12;
    public static final int resIdLowM = 17;
    public static final int resIdLowM0 = 9;
    public static final int resIdLowM1 = 2;
    public static final int resIdLowM2 = 12;
    public static final int resIdLowM3 = 13;
    public static final int resIdLowN = 20;
    public static final int resIdLowN0 = 10;
    public static final int resIdLowN1 = 3;
    public static final int resIdLowN2 = 13;
    public static final int resIdLowN3 = 14;
    public static final int resIdLowO = 22;
    public static final int resIdLowO0 = 11;
    public static final int resIdLowO1 = 4;
    public static final int resIdLowO2 = 14;
    public static final int resIdLowO3 = 15;
    public static final int resIdLowP = 25;
    public static final int resIdLowP0 = 12;
    public static final int resIdLowP1 = 5;
    public static final int resIdLowP2 = 15;
    public static final int resIdLowP3 = 16;
    public static final int resIdLowQ = 26;
    public static final int resIdLowQ0 = 13;
    public static final int resIdLowQ2 = 16;
    public static final int resIdLowQ3 = 17;
    public static final int resIdLowR = 27;
    public static final int resIdLowR0 = 14;
    public static final int resIdLowR1 = 0;
    public static final int resIdLowR3 = 18;
    public static final int resIdLowS = 28;
    public static final int resIdLowS0 = 15;
    public static final int resIdLowS1 = 1;
    public static final int resIdLowS2 = 0;
    public static final int resIdLowS3 = 19;
    public static final int resIdLowT0 = 18;
    public static final int resIdLowT1 = 2;
    public static final int resIdLowT2 = 1;
    public static final int resIdLowT3 = 20;
    public static final int resIdLowU = 0;
    public static final int resIdLowU0 = 19;
    public static final int resIdLowU1 = 3;
    public static final int resIdLowU2 = 2;
    public static final int resIdLowU3 = 21;
    public static final int resIdLowV1 = 4;
    public static final int resIdLowV2 = 3;
    public static final int resIdLowV3 = 22;
    public static final int resIdLowW = 0;
    public static final int resIdLowW0 = 0;
    public static final int resIdLowW1 = 5;
    public static final int resIdLowW2 = 4;
    public static final int resIdLowW3 = 23;
    public static final int resIdLowX0 = 1;
    public static final int resIdLowX1 = 6;
    public static final int resIdLowX3 = 24;
    public static final int resIdLowY = 0;
    public static final int resIdLowY0 = 86;
    public static final int resIdLowY1 = 7;
    public static final int resIdLowY2 = 0;
    public static final int resIdLowY3 = 25;
    public static final int resIdLowZ = 2;
    public static final int resIdLowZ0 = 116;
    public static final int resIdLowZ1 = 8;
    public static final int resIdLowZ2 = 1;
    public static final int resIdLowZ3 = 26;
    /**
     * Holds one value; attrArrayV and attrArrayK0 are the other single-entry arrays.
     */
    public static final int[] attrArrayT = {
            16842931
    };

    public static final int[] attrArrayV = {
            16843071
    };

    /**
     * Six entries. Its first two values also open attrArrayA, and its last value also closes it.
     */
    public static final int[] attrArrayX = {
            2130903111, 2130903118, 2130903253, 2130903533, 2130903993,
            2130904139
    };

    /**
     * Eight entries; its first value, 16842994, is also the second entry of attrArrayK3.
     */
    public static final int[] attrArrayD = {
            16842994, 2130903172, 2130903173, 2130903705, 2130903706,
            2130903810, 2130903943, 2130903945
    };

    /**
     * Four entries, one small value followed by three large ones, the same shape as attrArrayQ,
     * attrArrayM0 and attrArrayR0.
     */
    public static final int[] attrArrayM = {
            16843033, 2130903964, 2130904124, 2130904125
    };

    /**
     * Its first value, 16843074, is also the third entry of attrArrayLowX2.
     */
    public static final int[] attrArrayQ = {
            16843074, 2130904120, 2130904121, 2130904122
    };

    /**
     * Seven entries, all small; its first value, 16842804, also opens attrArrayLowD0.
     */
    public static final int[] attrArrayV2 = {
            16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667
    };

    /**
     * 22 entries; 2130903511, 2130903520, 2130904041 and 2130904096 are here and are also the last
     * four entries of attrArrayM2.
     */
    public static final int[] attrArrayLowD0 = {
            16842804, 2130903105, 2130903106, 2130903107, 2130903108,
            2130903109, 2130903397, 2130903398, 2130903399, 2130903400,
            2130903402, 2130903403, 2130903404, 2130903405, 2130903422,
            2130903480, 2130903511, 2130903520, 2130903621, 2130903698,
            2130904041, 2130904096
    };
    /**
     * 127 entries, the longest array here; no int constant in this class exceeds 126, the position
     * of its last entry. Its second value, 16842926, also opens attrArrayO1.
     */
    public static final int[] attrArrayLowV0 = {
            16842839, 16842926, 2130903042, 2130903043, 2130903044,
            2130903045, 2130903046, 2130903047, 2130903048, 2130903049,
            2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
            2130903056, 2130903057, 2130903058, 2130903059, 2130903060,
            2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
            2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
            2130903071, 2130903072, 2130903073, 2130903074, 2130903078,
            2130903083, 2130903084, 2130903085, 2130903086, 2130903104,
            2130903147, 2130903165, 2130903166, 2130903167, 2130903168,
            2130903169, 2130903175, 2130903176, 2130903202, 2130903211,
            2130903266, 2130903267, 2130903268, 2130903270, 2130903271,
            2130903272, 2130903273, 2130903290, 2130903292, 2130903303,
            2130903331, 2130903375, 2130903380, 2130903381, 2130903387,
            2130903392, 2130903409, 2130903410, 2130903414, 2130903415,
            2130903417, 2130903546, 2130903565, 2130903701, 2130903702,
            2130903703, 2130903704, 2130903707, 2130903708, 2130903709,
            2130903710, 2130903711, 2130903712, 2130903713, 2130903714,
            2130903715, 2130903842, 2130903843, 2130903844, 2130903865,
            2130903867, 2130903891, 2130903893, 2130903894, 2130903895,
            2130903918, 2130903921, 2130903923, 2130903924, 2130903956,
            2130903957, 2130904005, 2130904064, 2130904066, 2130904067,
            2130904068, 2130904070, 2130904071, 2130904072, 2130904073,
            2130904084, 2130904085, 2130904141, 2130904142, 2130904144,
            2130904145, 2130904179, 2130904194, 2130904195, 2130904196,
            2130904197, 2130904198, 2130904199, 2130904200, 2130904201,
            2130904202, 2130904203
    };
    /**
     * Its only value is a large one; attrArrayA, attrArrayX and attrArrayW1 are the other arrays
     * holding no small values.
     */
    public static final int[] attrArrayK0 = {
            2130903090
    };
    public static final int[] attrArrayM0 = {
            16843016, 2130903199, 2130903200, 2130903201
    };
    public static final int[] attrArrayR0 = {
            16843015, 2130903170, 2130903177, 2130903178
    };
    /**
     * Nine entries; its first value, 16842927, also opens attrArrayZ2.
     */
    public static final int[] attrArrayW0 = {
            16842927, 16842948, 16843046, 16843047, 16843048,
            2130903385, 2130903390, 2130903765, 2130903938
    };
    public static final int[] attrArrayLowG1 = {
            16843436, 16843437
    };
    /**
     * Six entries, five of which reappear in attrArrayLowQ1; its last value, 16843232, does not.
     */
    public static final int[] attrArrayLowJ1 = {
            16842766, 16842960, 16843156, 16843230, 16843231,
            16843232
    };
    /**
     * 23 entries; its third value, 16842960, also appears in attrArrayLowJ1 and attrArrayK3.
     */
    public static final int[] attrArrayLowQ1 = {
            16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235,
            16843236, 16843237, 16843375, 2130903055, 2130903075,
            2130903077, 2130903092, 2130903315, 2130903558, 2130903559,
            2130903822, 2130903936, 2130904147
    };
    /**
     * Nine entries: seven small values, then two large ones.
     */
    public static final int[] attrArrayO1 = {
            16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130903881, 2130903983
    };
    /**
     * Three entries; 16843126 is also the second entry of attrArrayLowR2.
     */
    public static final int[] attrArrayT1 = {
            16843126, 16843465, 2130903832
    };
    /**
     * Two entries, both large.
     */
    public static final int[] attrArrayW1 = {
            2130903834, 2130903840
    };
    /**
     * 17 entries; its first value, 16842970, is also the second entry of attrArrayD3.
     */
    public static final int[] attrArrayZ1 = {
            16842970, 16843039, 16843296, 16843364, 2130903246, 2130903306, 2130903368, 2130903528,
            2130903560, 2130903622, 2130903888, 2130903889, 2130903916, 2130903917, 2130903988, 2130903997, 2130904185
    };
    /**
     * Five entries; its last value, 2130903866, also appears in attrArrayA and attrArrayZ2.
     */
    public static final int[] attrArrayLowR2 = {
            16842930, 16843126, 16843131, 16843362, 2130903866
    };
    /**
     * 14 entries: three small values, then eleven large ones.
     */
    public static final int[] attrArrayLowX2 = {
            16843044, 16843045, 16843074, 2130903942, 2130903958, 2130904001, 2130904002, 2130904006,
            2130904114, 2130904115, 2130904116, 2130904152, 2130904159, 2130904160
    };
    /**
     * 16 entries: twelve small values, then four large ones.
     */
    public static final int[] attrArrayM2 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 16844165, 2130903511, 2130903520, 2130904041, 2130904096
    };
    /**
     * 30 entries, the second longest array here; it shares six consecutive values, 2130903316
     * through 2130903321, with attrArrayA.
     */
    public static final int[] attrArrayZ2 = {
            16842927, 16843072, 2130903171, 2130903254, 2130903255, 2130903316, 2130903317, 2130903318, 2130903319, 2130903320,
            2130903321, 2130903716, 2130903717, 2130903758, 2130903766, 2130903811, 2130903812, 2130903866, 2130903989, 2130903991,
            2130903992, 2130904126, 2130904130, 2130904131, 2130904132, 2130904133, 2130904134, 2130904135, 2130904137, 2130904138
    };
    /**
     * Five entries: two small values, then three large ones.
     */
    public static final int[] attrArrayD3 = {
            16842752, 16842970, 2130903836, 2130903839, 2130904106
    };
    public static final int[] attrArrayG3 = {
            16842964, 2130903120, 2130903121
    };
    /**
     * Three entries. It is one of six arrays holding only values below 17000000, with attrArrayT,
     * attrArrayV, attrArrayV2, attrArrayLowG1 and attrArrayLowJ1.
     */
    public static final int[] attrArrayK3 = {
            16842960, 16842994, 16842995
    };
}

/*
 * Holds a flat table of integer view ids as public static fields of an abstract class, which other
 * code reads directly; there are no methods. Each field's name encodes its value: the eight hex
 * digits after "id_", read as a hexadecimal number, give exactly the decimal literal assigned, so
 * 7f0a0076 is 2131361910. No field refers to another, so the order of static initialization
 * carries no meaning. There is no lookup from a value back to a name. Because the fields are not
 * final, they are ordinary mutable variables shared by everyone who reads them.
 */
package app.resource;

// View ids, each named after its own hexadecimal resource id value.
public abstract class ResourceIds {
    /**
     * Worked check of the naming rule: 0x7f0a0000 is 32522 times 65536, which is 2131361792, and
     * the suffix 0x0076 is 7 times 16 plus 6, or 118. Adding 118 to 2131361792 gives the
     * 2131361910 stored here. Every field below can be checked the same way by converting its last
     * four hex digits to decimal and adding them to 2131361792.
     */
    public static int id_7f0a0076 = 2131361910;
    /**
     * The hex digits in the names are lowercase, so this suffix is 0x00f4, which is 15 times 16
     * plus 4, or 244, and 2131361792 plus 244 is 2131362036. Integer.toHexString applied to this
     * value returns "7f0a00f4", matching the name. That works because the value has eight
     * significant hex digits, and the method prints lowercase with no prefix or padding.
     */
    public static int id_7f0a00f4 = 2131362036;
    /**
     * Every value in this class lies between 2131361792 and 2131427327, that is, 0x7f0a0000
     * through 0x7f0affff. So value >>> 16 always yields 32522 (0x7f0a), and value & 0xFFFF yields
     * the suffix. For this field, 2131362117 >>> 16 is 32522, and 2131362117 & 0xFFFF is 325,
     * which is 0x0145.
     */
    public static int id_7f0a0145 = 2131362117;
    /**
     * Neighbouring declarations are not neighbouring values. This 2131362223 (suffix 0x01af, which
     * is 431) sits between 2131362117 on the line above and 2131362341 on the line below, and the
     * step between declared neighbours changes from line to line. One id therefore cannot be
     * computed from the one declared beside it by adding a fixed offset.
     */
    public static int id_7f0a01af = 2131362223;
    /**
     * None of these fields is final, so each one is a plain static variable rather than a
     * compile-time constant. Javac does not inline it into callers, and it cannot be used as a
     * case label in a switch statement. An assignment anywhere in the program would change what
     * every later reader sees, and the value would then no longer match its name.
     */
    public static int id_7f0a0225 = 2131362341;
    /**
     * The first read of any field, such as this one holding 2131362417 (suffix 0x0271, which is
     * 625), triggers initialization of the whole class. That initialization assigns every field in
     * declaration order. Since no initializer reads another field, changing the order of these
     * lines changes nothing a reader can observe.
     */
    public static int id_7f0a0271 = 2131362417;
    /**
     * The class is abstract and declares no instance members, so these fields are reached as
     * ResourceIds.id_7f0a02a7 rather than through an object. Naming a subclass instead still
     * resolves to this one static variable, 2131362471 here (0x02a7 is 679, and 2131361792 plus
     * 679 gives this value).
     */
    public static int id_7f0a02a7 = 2131362471;
    /**
     * All values are positive and fit in a signed 32-bit int, because the top byte 0x7f leaves the
     * sign bit clear. This 2131362566 is 16121081 below Integer.MAX_VALUE, 2147483647, so adding a
     * small offset to any id here cannot overflow to a negative number.
     */
    public static int id_7f0a0306 = 2131362566;
    /**
     * Java rejects two fields with the same name. As long as every value stays its suffix plus
     * 2131361792, distinct names therefore force distinct values. Here 0x0367 is 871, giving
     * 2131362663, and no other suffix can produce that number.
     */
    public static int id_7f0a0367 = 2131362663;
    /**
     * These are primitive ints, so callers compare them with ==. Boxed copies behave differently:
     * two Integer objects holding 2131362716 (suffix 0x039c, which is 924) need not be identical
     * under ==. Integer.valueOf only guarantees shared instances for -128 to 127, so boxed ids
     * must be compared with equals.
     */
    public static int id_7f0a039c = 2131362716;
    /**
     * 0x0400 is 4 times 256, or 1024, so the suffix 0x0401 is 1025, and 2131361792 plus 1025 gives
     * 2131362817. The third hex digit of a suffix counts in steps of 256 when tracing a value by
     * hand.
     */
    public static int id_7f0a0401 = 2131362817;
    /**
     * 0x04b3 is 4 times 256, plus 11 times 16, plus 3, which is 1203, and 2131361792 plus 1203 is
     * 2131362995. The matching field eighteen lines further down is id_7f0a04b5, and no field is
     * named for 0x04b4. Suffixes are not contiguous.
     */
    public static int id_7f0a04b3 = 2131362995;
    public static int id_7f0a0530 = 2131363120;
    public static int id_7f0a05a2 = 2131363234;
    public static int id_7f0a05e1 = 2131363297;
    public static int id_7f0a0615 = 2131363349;
    public static int id_7f0a067b = 2131363451;
    /**
     * 0x0709 is 7 times 256 plus 9, or 1801, so the value is 2131363593. Names keep all four
     * suffix digits, including leading zeros such as those in 0076, so every field name has the
     * same length and the same "id_7f0a" prefix.
     */
    public static int id_7f0a0709 = 2131363593;
    /**
     * This 2131361911 is exactly one more than the 2131361910 declared eighteen lines earlier.
     * Runs of consecutive suffixes are spread through the list rather than kept together, so
     * declaration order is not value order. Code that needs the ids sorted has to sort them
     * itself.
     */
    public static int id_7f0a0077 = 2131361911;
    public static int id_7f0a00f5 = 2131362037;
    public static int id_7f0a0146 = 2131362118;
    public static int id_7f0a01b1 = 2131362225;
    public static int id_7f0a0227 = 2131362343;
    public static int id_7f0a0272 = 2131362418;
    public static int id_7f0a02a8 = 2131362472;
    public static int id_7f0a0307 = 2131362567;
    public static int id_7f0a0368 = 2131362664;
    public static int id_7f0a039d = 2131362717;
    public static int id_7f0a0402 = 2131362818;
    public static int id_7f0a04b5 = 2131362997;
    public static int id_7f0a0531 = 2131363121;
    public static int id_7f0a05a3 = 2131363235;
    public static int id_7f0a05e2 = 2131363298;
    public static int id_7f0a0616 = 2131363350;
    public static int id_7f0a067c = 2131363452;
    public static int id_7f0a070c = 2131363596;
    /**
     * The suffix 0x0079 is 121, giving 2131361913. No field in this class is named id_7f0a0078, so
     * a loop from the smallest value to the largest would meet numbers, such as 2131361912, that
     * match no field here.
     */
    public static int id_7f0a0079 = 2131361913;
    public static int id_7f0a00f6 = 2131362038;
    public static int id_7f0a0147 = 2131362119;
    public static int id_7f0a01b2 = 2131362226;
    public static int id_7f0a0228 = 2131362344;
    public static int id_7f0a0273 = 2131362419;
    public static int id_7f0a02a9 = 2131362473;
    public static int id_7f0a0308 = 2131362568;
    public static int id_7f0a0369 = 2131362665;
    public static int id_7f0a039e = 2131362718;
    public static int id_7f0a0403 = 2131362819;
    public static int id_7f0a04b6 = 2131362998;
    public static int id_7f0a0532 = 2131363122;
    public static int id_7f0a05a4 = 2131363236;
    public static int id_7f0a05e3 = 2131363299;
    public static int id_7f0a0617 = 2131363351;
    public static int id_7f0a067e = 2131363454;
    public static int id_7f0a070f = 2131363599;
    public static int id_7f0a007b = 2131361915;
    public static int id_7f0a00f7 = 2131362039;
    public static int id_7f0a0148 = 2131362120;
    public static int id_7f0a01b7 = 2131362231;
    public static int id_7f0a0229 = 2131362345;
    public static int id_7f0a0274 = 2131362420;
    public static int id_7f0a02aa = 2131362474;
    public static int id_7f0a0309 = 2131362569;
    public static int id_7f0a036a = 2131362666;
    public static int id_7f0a039f = 2131362719;
    public static int id_7f0a0404 = 2131362820;
    public static int id_7f0a04c0 = 2131363008;
    public static int id_7f0a0533 = 2131363123;
    public static int id_7f0a05a7 = 2131363239;
    public static int id_7f0a05e4 = 2131363300;
    public static int id_7f0a0618 = 2131363352;
    public static int id_7f0a067f = 2131363455;
    public static int id_7f0a0712 = 2131363602;
    public static int id_7f0a007e = 2131361918;
    public static int id_7f0a0101 = 2131362049;
    public static int id_7f0a0149 = 2131362121;
    public static int id_7f0a01ba = 2131362234;
    public static int id_7f0a022a = 2131362346;
    public static int id_7f0a0275 = 2131362421;
    public static int id_7f0a02ab = 2131362475;
    public static int id_7f0a030a = 2131362570;
    public static int id_7f0a036b = 2131362667;
    public static int id_7f0a03a1 = 2131362721;
    public static int id_7f0a0405 = 2131362821;
    public static int id_7f0a04c1 = 2131363009;
    public static int id_7f0a0534 = 2131363124;
    public static int id_7f0a05a8 = 2131363240;
    public static int id_7f0a05e5 = 2131363301;
    public static int id_7f0a0619 = 2131363353;
    public static int id_7f0a0681 = 2131363457;
    public static int id_7f0a0714 = 2131363604;
    public static int id_7f0a007f = 2131361919;
    public static int id_7f0a0102 = 2131362050;
    public static int id_7f0a014a = 2131362122;
    public static int id_7f0a01bb = 2131362235;
    /**
     * The difference between two fields equals the difference of their suffixes. This 2131362347
     * minus id_7f0a0229's 2131362345 is 2, matching 0x022b minus 0x0229, so distances between ids
     * can be read straight from the names without converting the full values.
     */
    public static int id_7f0a022b = 2131362347;
    public static int id_7f0a0276 = 2131362422;
    public static int id_7f0a02ac = 2131362476;
    public static int id_7f0a030b = 2131362571;
    public static int id_7f0a036c = 2131362668;
    public static int id_7f0a03a2 = 2131362722;
    public static int id_7f0a0406 = 2131362822;
    public static int id_7f0a04c2 = 2131363010;
    public static int id_7f0a0535 = 2131363125;
    public static int id_7f0a05a9 = 2131363241;
    public static int id_7f0a05e6 = 2131363302;
    public static int id_7f0a061a = 2131363354;
    public static int id_7f0a0695 = 2131363477;
    public static int id_7f0a0715 = 2131363605;
    public static int id_7f0a0084 = 2131361924;
    public static int id_7f0a0105 = 2131362053;
    public static int id_7f0a014c = 2131362124;
    public static int id_7f0a01be = 2131362238;
    public static int id_7f0a022c = 2131362348;
    public static int id_7f0a0277 = 2131362423;
    public static int id_7f0a02ad = 2131362477;
    public static int id_7f0a030c = 2131362572;
    public static int id_7f0a036d = 2131362669;
    public static int id_7f0a03a3 = 2131362723;
    public static int id_7f0a0407 = 2131362823;
    public static int id_7f0a04c4 = 2131363012;
    public static int id_7f0a0536 = 2131363126;
    public static int id_7f0a05aa = 2131363242;
    public static int id_7f0a05e7 = 2131363303;
    public static int id_7f0a061b = 2131363355;
    public static int id_7f0a0696 = 2131363478;
    public static int id_7f0a0716 = 2131363606;
    public static int id_7f0a0086 = 2131361926;
    public static int id_7f0a010c = 2131362060;
    public static int id_7f0a014d = 2131362125;
    public static int id_7f0a01c1 = 2131362241;
    public static int id_7f0a022d = 2131362349;
    public static int id_7f0a0278 = 2131362424;
    public static int id_7f0a02ae = 2131362478;
    public static int id_7f0a030d = 2131362573;
    public static int id_7f0a036e = 2131362670;
    public static int id_7f0a03a4 = 2131362724;
    public static int id_7f0a0408 = 2131362824;
    public static int id_7f0a04c5 = 2131363013;
    public static int id_7f0a0537 = 2131363127;
    public static int id_7f0a05ab = 2131363243;
    public static int id_7f0a05e8 = 2131363304;
    public static int id_7f0a061c = 2131363356;
    public static int id_7f0a0699 = 2131363481;
    public static int id_7f0a0717 = 2131363607;
    public static int id_7f0a0087 = 2131361927;
    public static int id_7f0a0111 = 2131362065;
    public static int id_7f0a0150 = 2131362128;
    public static int id_7f0a01c2 = 2131362242;
    public static int id_7f0a022e = 2131362350;
    public static int id_7f0a0279 = 2131362425;
    public static int id_7f0a02af = 2131362479;
    public static int id_7f0a030e = 2131362574;
    public static int id_7f0a036f = 2131362671;
    public static int id_7f0a03a5 = 2131362725;
    public static int id_7f0a0409 = 2131362825;
    public static int id_7f0a04c6 = 2131363014;
    public static int id_7f0a0538 = 2131363128;
    public static int id_7f0a05ac = 2131363244;
    public static int id_7f0a05e9 = 2131363305;
    public static int id_7f0a061d = 2131363357;
    public static int id_7f0a069a = 2131363482;
    public static int id_7f0a0719 = 2131363609;
    public static int id_7f0a0090 = 2131361936;
    public static int id_7f0a0112 = 2131362066;
    public static int id_7f0a0151 = 2131362129;
    public static int id_7f0a01c3 = 2131362243;
    public static int id_7f0a022f = 2131362351;
    public static int id_7f0a027a = 2131362426;
    public static int id_7f0a02b0 = 2131362480;
    public static int id_7f0a030f = 2131362575;
    public static int id_7f0a0370 = 2131362672;
    public static int id_7f0a03a6 = 2131362726;
    public static int id_7f0a040b = 2131362827;
    public static int id_7f0a04c7 = 2131363015;
    public static int id_7f0a053c = 2131363132;
    public static int id_7f0a05ad = 2131363245;
    public static int id_7f0a05ea = 2131363306;
    public static int id_7f0a061e = 2131363358;
    public static int id_7f0a069b = 2131363483;
    public static int id_7f0a071c = 2131363612;
    public static int id_7f0a0093 = 2131361939;
    public static int id_7f0a0113 = 2131362067;
    public static int id_7f0a0153 = 2131362131;
    public static int id_7f0a01c4 = 2131362244;
    public static int id_7f0a0238 = 2131362360;
    public static int id_7f0a027b = 2131362427;
    public static int id_7f0a02b5 = 2131362485;
    public static int id_7f0a0313 = 2131362579;
    public static int id_7f0a0371 = 2131362673;
    public static int id_7f0a03a7 = 2131362727;
    public static int id_7f0a040c = 2131362828;
    public static int id_7f0a04c9 = 2131363017;
    public static int id_7f0a053d = 2131363133;
    public static int id_7f0a05ae = 2131363246;
    /**
     * Integer.parseInt("7f0a05eb", 16) returns 2131363307, this field's value, because the number
     * is below 2147483647 and parseInt accepts it. The same parse applied to the digits of any
     * name in this class reproduces that field's value. 0x05eb is 5 times 256, plus 14 times 16,
     * plus 11, which is 1515.
     */
    public static int id_7f0a05eb = 2131363307;
    public static int id_7f0a061f = 2131363359;
    public static int id_7f0a069c = 2131363484;
    public static int id_7f0a071d = 2131363613;
    public static int id_7f0a0094 = 2131361940;
    public static int id_7f0a0114 = 2131362068;
    public static int id_7f0a0154 = 2131362132;
    public static int id_7f0a01c5 = 2131362245;
    public static int id_7f0a0239 = 2131362361;
    public static int id_7f0a027c = 2131362428;
    public static int id_7f0a02b6 = 2131362486;
    public static int id_7f0a0315 = 2131362581;
    public static int id_7f0a0372 = 2131362674;
    public static int id_7f0a03a8 = 2131362728;
    public static int id_7f0a040d = 2131362829;
    public static int id_7f0a04ca = 2131363018;
    public static int id_7f0a053e = 2131363134;
    public static int id_7f0a05af = 2131363247;
    public static int id_7f0a05ec = 2131363308;
    public static int id_7f0a0620 = 2131363360;
    public static int id_7f0a069d = 2131363485;
    public static int id_7f0a071e = 2131363614;
    public static int id_7f0a0095 = 2131361941;
    public static int id_7f0a0115 = 2131362069;
    public static int id_7f0a0155 = 2131362133;
    public static int id_7f0a01c6 = 2131362246;
    public static int id_7f0a023b = 2131362363;
    public static int id_7f0a027d = 2131362429;
    public static int id_7f0a02b7 = 2131362487;
    public static int id_7f0a0316 = 2131362582;
    public static int id_7f0a0373 = 2131362675;
    public static int id_7f0a03a9 = 2131362729;
    public static int id_7f0a040e = 2131362830;
    public static int id_7f0a04cc = 2131363020;
    public static int id_7f0a053f = 2131363135;
    public static int id_7f0a05b0 = 2131363248;
    public static int id_7f0a05ed = 2131363309;
    public static int id_7f0a0621 = 2131363361;
    public static int id_7f0a069e = 2131363486;
    public static int id_7f0a071f = 2131363615;
    public static int id_7f0a0096 = 2131361942;
    public static int id_7f0a0117 = 2131362071;
    public static int id_7f0a0156 = 2131362134;
    public static int id_7f0a01cc = 2131362252;
    public static int id_7f0a023c = 2131362364;
    public static int id_7f0a027e = 2131362430;
    public static int id_7f0a02b8 = 2131362488;
    public static int id_7f0a0317 = 2131362583;
    public static int id_7f0a0374 = 2131362676;
    public static int id_7f0a03ab = 2131362731;
    public static int id_7f0a040f = 2131362831;
    public static int id_7f0a04db = 2131363035;
    public static int id_7f0a0541 = 2131363137;
    public static int id_7f0a05b2 = 2131363250;
    public static int id_7f0a05ee = 2131363310;
    public static int id_7f0a0622 = 2131363362;
    public static int id_7f0a069f = 2131363487;
    public static int id_7f0a0720 = 2131363616;
    public static int id_7f0a0097 = 2131361943;
    public static int id_7f0a0118 = 2131362072;
    public static int id_7f0a0157 = 2131362135;
    public static int id_7f0a01cd = 2131362253;
    public static int id_7f0a0244 = 2131362372;
    public static int id_7f0a027f = 2131362431;
    public static int id_7f0a02bb = 2131362491;
    public static int id_7f0a0318 = 2131362584;
    public static int id_7f0a0375 = 2131362677;
    public static int id_7f0a03ac = 2131362732;
    public static int id_7f0a0410 = 2131362832;
    public static int id_7f0a04dd = 2131363037;
    public static int id_7f0a0542 = 2131363138;
    public static int id_7f0a05b6 = 2131363254;
    public static int id_7f0a05ef = 2131363311;
    public static int id_7f0a0623 = 2131363363;
    public static int id_7f0a06a0 = 2131363488;
    public static int id_7f0a0721 = 2131363617;
    public static int id_7f0a009a = 2131361946;
    public static int id_7f0a0119 = 2131362073;
    public static int id_7f0a0158 = 2131362136;
    public static int id_7f0a01ce = 2131362254;
    public static int id_7f0a0245 = 2131362373;
    public static int id_7f0a0280 = 2131362432;
    public static int id_7f0a02bc = 2131362492;
    public static int id_7f0a0322 = 2131362594;
    public static int id_7f0a0376 = 2131362678;
    public static int id_7f0a03ad = 2131362733;
    public static int id_7f0a0412 = 2131362834;
    public static int id_7f0a04de = 2131363038;
    public static int id_7f0a0544 = 2131363140;
    public static int id_7f0a05b8 = 2131363256;
    public static int id_7f0a05f0 = 2131363312;
    public static int id_7f0a0624 = 2131363364;
    public static int id_7f0a06a1 = 2131363489;
    public static int id_7f0a0722 = 2131363618;
    public static int id_7f0a009b = 2131361947;
    public static int id_7f0a011a = 2131362074;
    public static int id_7f0a0159 = 2131362137;
    public static int id_7f0a01d0 = 2131362256;
    public static int id_7f0a0246 = 2131362374;
    public static int id_7f0a0281 = 2131362433;
    /**
     * Sorting these values numerically also sorts them by name. Every name has the same prefix and
     * four lowercase hex digits, and the characters 0 to 9 come before a to f in ASCII, just as
     * their digit values do. So 0x02bd, here 2131362493, follows 0x02bc under both orderings.
     */
    public static int id_7f0a02bd = 2131362493;
    public static int id_7f0a0323 = 2131362595;
    public static int id_7f0a0377 = 2131362679;
    public static int id_7f0a03ae = 2131362734;
    public static int id_7f0a0417 = 2131362839;
    public static int id_7f0a04e1 = 2131363041;
    public static int id_7f0a0545 = 2131363141;
    public static int id_7f0a05b9 = 2131363257;
    public static int id_7f0a05f1 = 2131363313;
    public static int id_7f0a0625 = 2131363365;
    public static int id_7f0a06a8 = 2131363496;
    public static int id_7f0a0723 = 2131363619;
    public static int id_7f0a00a5 = 2131361957;
    public static int id_7f0a011b = 2131362075;
    public static int id_7f0a015a = 2131362138;
    public static int id_7f0a01d1 = 2131362257;
    public static int id_7f0a0249 = 2131362377;
    public static int id_7f0a0282 = 2131362434;
    public static int id_7f0a02be = 2131362494;
    public static int id_7f0a0325 = 2131362597;
    public static int id_7f0a0378 = 2131362680;
    public static int id_7f0a03af = 2131362735;
    public static int id_7f0a0418 = 2131362840;
    public static int id_7f0a04e3 = 2131363043;
    public static int id_7f0a0548 = 2131363144;
    public static int id_7f0a05be = 2131363262;
    public static int id_7f0a05f2 = 2131363314;
    public static int id_7f0a0626 = 2131363366;
    public static int id_7f0a06aa = 2131363498;
    public static int id_7f0a0724 = 2131363620;
    public static int id_7f0a00a8 = 2131361960;
    public static int id_7f0a011c = 2131362076;
    public static int id_7f0a015b = 2131362139;
    public static int id_7f0a01d3 = 2131362259;
    public static int id_7f0a024c = 2131362380;
    public static int id_7f0a0283 = 2131362435;
    public static int id_7f0a02c0 = 2131362496;
    public static int id_7f0a0326 = 2131362598;
    public static int id_7f0a0379 = 2131362681;
    public static int id_7f0a03b0 = 2131362736;
    public static int id_7f0a0419 = 2131362841;
    public static int id_7f0a04e4 = 2131363044;
    public static int id_7f0a0549 = 2131363145;
    public static int id_7f0a05bf = 2131363263;
    public static int id_7f0a05f3 = 2131363315;
    public static int id_7f0a0627 = 2131363367;
    public static int id_7f0a06ab = 2131363499;
    public static int id_7f0a0725 = 2131363621;
    public static int id_7f0a00b0 = 2131361968;
    public static int id_7f0a011d = 2131362077;
    public static int id_7f0a016e = 2131362158;
    public static int id_7f0a01d4 = 2131362260;
    public static int id_7f0a024d = 2131362381;
    public static int id_7f0a0284 = 2131362436;
    public static int id_7f0a02c1 = 2131362497;
    public static int id_7f0a0327 = 2131362599;
    public static int id_7f0a037a = 2131362682;
    public static int id_7f0a03b1 = 2131362737;
    public static int id_7f0a041c = 2131362844;
    public static int id_7f0a04e5 = 2131363045;
    public static int id_7f0a054a = 2131363146;
    public static int id_7f0a05c0 = 2131363264;
    public static int id_7f0a05f4 = 2131363316;
    public static int id_7f0a0628 = 2131363368;
    public static int id_7f0a06ac = 2131363500;
    public static int id_7f0a0726 = 2131363622;
    public static int id_7f0a00b3 = 2131361971;
    public static int id_7f0a011e = 2131362078;
    public static int id_7f0a016f = 2131362159;
    public static int id_7f0a01d6 = 2131362262;
    public static int id_7f0a024e = 2131362382;
    public static int id_7f0a0285 = 2131362437;
    public static int id_7f0a02c2 = 2131362498;
    public static int id_7f0a032e = 2131362606;
    public static int id_7f0a037b = 2131362683;
    public static int id_7f0a03b2 = 2131362738;
    public static int id_7f0a041f = 2131362847;
    public static int id_7f0a04e6 = 2131363046;
    public static int id_7f0a054b = 2131363147;
    public static int id_7f0a05c1 = 2131363265;
    public static int id_7f0a05f5 = 2131363317;
    public static int id_7f0a0629 = 2131363369;
    public static int id_7f0a06ad = 2131363501;
    public static int id_7f0a0727 = 2131363623;
    public static int id_7f0a00b4 = 2131361972;
    public static int id_7f0a011f = 2131362079;
    public static int id_7f0a0170 = 2131362160;
    public static int id_7f0a01da = 2131362266;
    public static int id_7f0a0251 = 2131362385;
    public static int id_7f0a0286 = 2131362438;
    public static int id_7f0a02c3 = 2131362499;
    public static int id_7f0a0330 = 2131362608;
    public static int id_7f0a037c = 2131362684;
    public static int id_7f0a03b3 = 2131362739;
    public static int id_7f0a0420 = 2131362848;
    public static int id_7f0a04e7 = 2131363047;
    public static int id_7f0a054d = 2131363149;
    public static int id_7f0a05c2 = 2131363266;
    public static int id_7f0a05f6 = 2131363318;
    public static int id_7f0a062a = 2131363370;
    /**
     * The suffix 0x06b1 is 1713, giving 2131363505. The closest lower suffix in this column is
     * 0x06ad, 2131363501, declared eighteen lines earlier, and the values 2131363502 through
     * 2131363504 belong to no field in this class.
     */
    public static int id_7f0a06b1 = 2131363505;
    public static int id_7f0a0728 = 2131363624;
    public static int id_7f0a00b5 = 2131361973;
    public static int id_7f0a0120 = 2131362080;
    public static int id_7f0a0171 = 2131362161;
    public static int id_7f0a01db = 2131362267;
    public static int id_7f0a0252 = 2131362386;
    public static int id_7f0a0287 = 2131362439;
    public static int id_7f0a02c4 = 2131362500;
    public static int id_7f0a0333 = 2131362611;
    public static int id_7f0a037d = 2131362685;
    public static int id_7f0a03b4 = 2131362740;
    public static int id_7f0a0427 = 2131362855;
    public static int id_7f0a04e8 = 2131363048;
    public static int id_7f0a054e = 2131363150;
    public static int id_7f0a05c3 = 2131363267;
    public static int id_7f0a05f7 = 2131363319;
    public static int id_7f0a062b = 2131363371;
    public static int id_7f0a06b3 = 2131363507;
    public static int id_7f0a0729 = 2131363625;
    public static int id_7f0a00b6 = 2131361974;
    public static int id_7f0a0121 = 2131362081;
    public static int id_7f0a0172 = 2131362162;
    public static int id_7f0a01dc = 2131362268;
    public static int id_7f0a0253 = 2131362387;
    public static int id_7f0a028a = 2131362442;
    public static int id_7f0a02c5 = 2131362501;
    public static int id_7f0a0334 = 2131362612;
    public static int id_7f0a037e = 2131362686;
    public static int id_7f0a03b5 = 2131362741;
    public static int id_7f0a0428 = 2131362856;
    public static int id_7f0a04ec = 2131363052;
    public static int id_7f0a0550 = 2131363152;
    public static int id_7f0a05c4 = 2131363268;
    public static int id_7f0a05f8 = 2131363320;
    public static int id_7f0a062c = 2131363372;
    public static int id_7f0a06b8 = 2131363512;
    public static int id_7f0a072a = 2131363626;
    public static int id_7f0a00b7 = 2131361975;
    public static int id_7f0a0122 = 2131362082;
    public static int id_7f0a0173 = 2131362163;
    public static int id_7f0a01de = 2131362270;
    public static int id_7f0a0254 = 2131362388;
    public static int id_7f0a028b = 2131362443;
    public static int id_7f0a02c6 = 2131362502;
    public static int id_7f0a0337 = 2131362615;
    public static int id_7f0a037f = 2131362687;
    public static int id_7f0a03b6 = 2131362742;
    public static int id_7f0a042d = 2131362861;
    public static int id_7f0a04ed = 2131363053;
    public static int id_7f0a0552 = 2131363154;
    public static int id_7f0a05c5 = 2131363269;
    public static int id_7f0a05f9 = 2131363321;
    public static int id_7f0a062d = 2131363373;
    public static int id_7f0a06c1 = 2131363521;
    public static int id_7f0a072b = 2131363627;
    public static int id_7f0a00b8 = 2131361976;
    public static int id_7f0a0123 = 2131362083;
    public static int id_7f0a0174 = 2131362164;
    public static int id_7f0a01df = 2131362271;
    public static int id_7f0a0255 = 2131362389;
    public static int id_7f0a028c = 2131362444;
    public static int id_7f0a02c7 = 2131362503;
    public static int id_7f0a0338 = 2131362616;
    public static int id_7f0a0380 = 2131362688;
    public static int id_7f0a03b7 = 2131362743;
    public static int id_7f0a042e = 2131362862;
    public static int id_7f0a04ef = 2131363055;
    public static int id_7f0a0554 = 2131363156;
    public static int id_7f0a05c6 = 2131363270;
    public static int id_7f0a05fa = 2131363322;
    public static int id_7f0a062e = 2131363374;
    public static int id_7f0a06c2 = 2131363522;
    public static int id_7f0a072e = 2131363630;
    /**
     * This is the smallest value in the class, 2131361793, one more than 2131361792, since 0x0001
     * is the lowest suffix present. It is declared in the middle of the list, so code looking for
     * the minimum has to check every field rather than take the first declaration.
     */
    public static int id_7f0a0001 = 2131361793;
    public static int id_7f0a00b9 = 2131361977;
    public static int id_7f0a0124 = 2131362084;
    public static int id_7f0a017c = 2131362172;
    public static int id_7f0a01e1 = 2131362273;
    public static int id_7f0a0256 = 2131362390;
    public static int id_7f0a028d = 2131362445;
    public static int id_7f0a02c8 = 2131362504;
    public static int id_7f0a0339 = 2131362617;
    public static int id_7f0a0382 = 2131362690;
    public static int id_7f0a03b8 = 2131362744;
    public static int id_7f0a042f = 2131362863;
    public static int id_7f0a04f1 = 2131363057;
    public static int id_7f0a055b = 2131363163;
    public static int id_7f0a05c7 = 2131363271;
    public static int id_7f0a05fb = 2131363323;
    public static int id_7f0a062f = 2131363375;
    public static int id_7f0a06c3 = 2131363523;
    public static int id_7f0a072f = 2131363631;
    /**
     * From the 0x0001 field onward, the repeating pattern of declarations grows from eighteen
     * fields to nineteen, because an extra run of low suffixes is interleaved: 0x0001, this
     * 0x0011, then 0x0012, 0x0019 and so on. Code or tooling that finds fields by position in the
     * list cannot assume a fixed stride.
     */
    public static int id_7f0a0011 = 2131361809;
    public static int id_7f0a00bb = 2131361979;
    public static int id_7f0a0126 = 2131362086;
    public static int id_7f0a017e = 2131362174;
    public static int id_7f0a01e2 = 2131362274;
    public static int id_7f0a0257 = 2131362391;
    public static int id_7f0a028e = 2131362446;
    /**
     * A value's range alone does not prove membership in this set. This 2131362391 (0x0257, which
     * is 599) is present and 2131362392 belongs to id_7f0a0258, but 2131361912 lies inside the
     * overall range without matching any field.
     */
    public static int id_7f0a02c9 = 2131362505;
    public static int id_7f0a033b = 2131362619;
    public static int id_7f0a0383 = 2131362691;
    public static int id_7f0a03b9 = 2131362745;
    public static int id_7f0a0430 = 2131362864;
    public static int id_7f0a04f2 = 2131363058;
    public static int id_7f0a055c = 2131363164;
    public static int id_7f0a05c8 = 2131363272;
    public static int id_7f0a05fc = 2131363324;
    public static int id_7f0a0630 = 2131363376;
    public static int id_7f0a06c4 = 2131363524;
    public static int id_7f0a0732 = 2131363634;
    public static int id_7f0a0012 = 2131361810;
    public static int id_7f0a00be = 2131361982;
    public static int id_7f0a0127 = 2131362087;
    public static int id_7f0a017f = 2131362175;
    public static int id_7f0a01e7 = 2131362279;
    public static int id_7f0a0258 = 2131362392;
    public static int id_7f0a028f = 2131362447;
    public static int id_7f0a02ca = 2131362506;
    public static int id_7f0a033e = 2131362622;
    public static int id_7f0a0384 = 2131362692;
    public static int id_7f0a03ba = 2131362746;
    public static int id_7f0a0431 = 2131362865;
    public static int id_7f0a04f3 = 2131363059;
    public static int id_7f0a055d = 2131363165;
    public static int id_7f0a05c9 = 2131363273;
    public static int id_7f0a05fd = 2131363325;
    public static int id_7f0a0631 = 2131363377;
    public static int id_7f0a06c5 = 2131363525;
    public static int id_7f0a0735 = 2131363637;
    public static int id_7f0a0019 = 2131361817;
    public static int id_7f0a00bf = 2131361983;
    public static int id_7f0a0128 = 2131362088;
    public static int id_7f0a0180 = 2131362176;
    public static int id_7f0a01ed = 2131362285;
    public static int id_7f0a0259 = 2131362393;
    public static int id_7f0a0290 = 2131362448;
    public static int id_7f0a02cb = 2131362507;
    public static int id_7f0a0342 = 2131362626;
    public static int id_7f0a0385 = 2131362693;
    public static int id_7f0a03bb = 2131362747;
    public static int id_7f0a0432 = 2131362866;
    public static int id_7f0a04f5 = 2131363061;
    public static int id_7f0a055f = 2131363167;
    public static int id_7f0a05ca = 2131363274;
    public static int id_7f0a05fe = 2131363326;
    public static int id_7f0a0632 = 2131363378;
    public static int id_7f0a06c8 = 2131363528;
    public static int id_7f0a073e = 2131363646;
    public static int id_7f0a0022 = 2131361826;
    public static int id_7f0a00c1 = 2131361985;
    public static int id_7f0a0129 = 2131362089;
    public static int id_7f0a0184 = 2131362180;
    public static int id_7f0a01f3 = 2131362291;
    public static int id_7f0a025a = 2131362394;
    public static int id_7f0a0291 = 2131362449;
    public static int id_7f0a02cc = 2131362508;
    public static int id_7f0a0349 = 2131362633;
    public static int id_7f0a0386 = 2131362694;
    public static int id_7f0a03bc = 2131362748;
    public static int id_7f0a0433 = 2131362867;
    public static int id_7f0a04fb = 2131363067;
    public static int id_7f0a0565 = 2131363173;
    public static int id_7f0a05cb = 2131363275;
    public static int id_7f0a05ff = 2131363327;
    public static int id_7f0a0633 = 2131363379;
    public static int id_7f0a06c9 = 2131363529;
    public static int id_7f0a073f = 2131363647;
    public static int id_7f0a0023 = 2131361827;
    public static int id_7f0a00ca = 2131361994;
    public static int id_7f0a012a = 2131362090;
    public static int id_7f0a0187 = 2131362183;
    public static int id_7f0a01f4 = 2131362292;
    public static int id_7f0a025b = 2131362395;
    public static int id_7f0a0292 = 2131362450;
    public static int id_7f0a02cd = 2131362509;
    public static int id_7f0a034c = 2131362636;
    public static int id_7f0a0387 = 2131362695;
    public static int id_7f0a03c0 = 2131362752;
    public static int id_7f0a0434 = 2131362868;
    public static int id_7f0a04fd = 2131363069;
    public static int id_7f0a0566 = 2131363174;
    public static int id_7f0a05cc = 2131363276;
    public static int id_7f0a0600 = 2131363328;
    public static int id_7f0a0634 = 2131363380;
    public static int id_7f0a06ca = 2131363530;
    public static int id_7f0a0742 = 2131363650;
    public static int id_7f0a0024 = 2131361828;
    public static int id_7f0a00cb = 2131361995;
    public static int id_7f0a012b = 2131362091;
    public static int id_7f0a0189 = 2131362185;
    public static int id_7f0a01fd = 2131362301;
    public static int id_7f0a025c = 2131362396;
    public static int id_7f0a0293 = 2131362451;
    public static int id_7f0a02ce = 2131362510;
    public static int id_7f0a034f = 2131362639;
    public static int id_7f0a0388 = 2131362696;
    public static int id_7f0a03c1 = 2131362753;
    public static int id_7f0a0435 = 2131362869;
    /**
     * Casting this 2131363070 to short keeps only the low sixteen bits, 1278, which is 0x04fe.
     * Every suffix here is at most 0x0761, so such a cast is never negative. The full id, however,
     * is only recovered by adding 2131361792 back.
     */
    public static int id_7f0a04fe = 2131363070;
    public static int id_7f0a056e = 2131363182;
    public static int id_7f0a05cd = 2131363277;
    public static int id_7f0a0601 = 2131363329;
    public static int id_7f0a0635 = 2131363381;
    public static int id_7f0a06ce = 2131363534;
    public static int id_7f0a0743 = 2131363651;
    public static int id_7f0a0026 = 2131361830;
    public static int id_7f0a00cc = 2131361996;
    public static int id_7f0a012c = 2131362092;
    public static int id_7f0a018a = 2131362186;
    public static int id_7f0a01fe = 2131362302;
    public static int id_7f0a025d = 2131362397;
    public static int id_7f0a0294 = 2131362452;
    public static int id_7f0a02cf = 2131362511;
    public static int id_7f0a0350 = 2131362640;
    public static int id_7f0a0389 = 2131362697;
    public static int id_7f0a03c7 = 2131362759;
    public static int id_7f0a0438 = 2131362872;
    public static int id_7f0a0505 = 2131363077;
    public static int id_7f0a0570 = 2131363184;
    public static int id_7f0a05ce = 2131363278;
    public static int id_7f0a0602 = 2131363330;
    public static int id_7f0a0636 = 2131363382;
    public static int id_7f0a06d0 = 2131363536;
    public static int id_7f0a074a = 2131363658;
    public static int id_7f0a0027 = 2131361831;
    public static int id_7f0a00ce = 2131361998;
    public static int id_7f0a012d = 2131362093;
    public static int id_7f0a018b = 2131362187;
    public static int id_7f0a0202 = 2131362306;
    public static int id_7f0a025e = 2131362398;
    public static int id_7f0a0295 = 2131362453;
    public static int id_7f0a02d0 = 2131362512;
    public static int id_7f0a0351 = 2131362641;
    public static int id_7f0a038a = 2131362698;
    public static int id_7f0a03ca = 2131362762;
    public static int id_7f0a043b = 2131362875;
    public static int id_7f0a0507 = 2131363079;
    public static int id_7f0a0571 = 2131363185;
    public static int id_7f0a05cf = 2131363279;
    public static int id_7f0a0603 = 2131363331;
    public static int id_7f0a0637 = 2131363383;
    public static int id_7f0a06d3 = 2131363539;
    public static int id_7f0a074b = 2131363659;
    public static int id_7f0a0028 = 2131361832;
    public static int id_7f0a00cf = 2131361999;
    public static int id_7f0a012e = 2131362094;
    public static int id_7f0a018c = 2131362188;
    public static int id_7f0a0207 = 2131362311;
    public static int id_7f0a025f = 2131362399;
    public static int id_7f0a0296 = 2131362454;
    public static int id_7f0a02d1 = 2131362513;
    public static int id_7f0a0352 = 2131362642;
    public static int id_7f0a038b = 2131362699;
    public static int id_7f0a03cd = 2131362765;
    public static int id_7f0a0455 = 2131362901;
    public static int id_7f0a050a = 2131363082;
    public static int id_7f0a0577 = 2131363191;
    public static int id_7f0a05d0 = 2131363280;
    public static int id_7f0a0604 = 2131363332;
    public static int id_7f0a0638 = 2131363384;
    public static int id_7f0a06da = 2131363546;
    public static int id_7f0a0750 = 2131363664;
    public static int id_7f0a0029 = 2131361833;
    public static int id_7f0a00d0 = 2131362000;
    public static int id_7f0a012f = 2131362095;
    public static int id_7f0a018d = 2131362189;
    public static int id_7f0a0208 = 2131362312;
    public static int id_7f0a0260 = 2131362400;
    public static int id_7f0a0297 = 2131362455;
    public static int id_7f0a02d2 = 2131362514;
    public static int id_7f0a0353 = 2131362643;
    public static int id_7f0a038c = 2131362700;
    public static int id_7f0a03ce = 2131362766;
    public static int id_7f0a0456 = 2131362902;
    public static int id_7f0a050b = 2131363083;
    public static int id_7f0a0579 = 2131363193;
    public static int id_7f0a05d1 = 2131363281;
    public static int id_7f0a0605 = 2131363333;
    public static int id_7f0a063a = 2131363386;
    public static int id_7f0a06db = 2131363547;
    public static int id_7f0a0751 = 2131363665;
    public static int id_7f0a002b = 2131361835;
    public static int id_7f0a00d1 = 2131362001;
    public static int id_7f0a0130 = 2131362096;
    public static int id_7f0a018e = 2131362190;
    public static int id_7f0a0209 = 2131362313;
    public static int id_7f0a0261 = 2131362401;
    public static int id_7f0a0298 = 2131362456;
    public static int id_7f0a02d3 = 2131362515;
    public static int id_7f0a0354 = 2131362644;
    public static int id_7f0a038d = 2131362701;
    public static int id_7f0a03d6 = 2131362774;
    public static int id_7f0a046b = 2131362923;
    public static int id_7f0a050c = 2131363084;
    public static int id_7f0a0581 = 2131363201;
    public static int id_7f0a05d2 = 2131363282;
    public static int id_7f0a0606 = 2131363334;
    public static int id_7f0a063b = 2131363387;
    /**
     * Writing this initializer as the hex literal 0x7f0a06dc would give the same 2131363548. The
     * decimal form means a reader must convert to check it: 2131363548 minus 2131361792 is 1756,
     * and 1756 is 6 times 256, plus 13 times 16, plus 12, which is 6dc.
     */
    public static int id_7f0a06dc = 2131363548;
    public static int id_7f0a0752 = 2131363666;
    public static int id_7f0a002c = 2131361836;
    public static int id_7f0a00d3 = 2131362003;
    public static int id_7f0a0131 = 2131362097;
    public static int id_7f0a018f = 2131362191;
    public static int id_7f0a020a = 2131362314;
    public static int id_7f0a0262 = 2131362402;
    public static int id_7f0a0299 = 2131362457;
    public static int id_7f0a02d4 = 2131362516;
    public static int id_7f0a0355 = 2131362645;
    public static int id_7f0a038e = 2131362702;
    public static int id_7f0a03d8 = 2131362776;
    public static int id_7f0a046c = 2131362924;
    public static int id_7f0a050d = 2131363085;
    public static int id_7f0a0583 = 2131363203;
    public static int id_7f0a05d3 = 2131363283;
    public static int id_7f0a0607 = 2131363335;
    public static int id_7f0a063c = 2131363388;
    public static int id_7f0a06dd = 2131363549;
    /**
     * This is the largest value in the class. The suffix 0x0761 is 1889, and 2131361792 plus 1889
     * gives 2131363681. The whole set spans 1888 from here down to the smallest value, 2131361793,
     * so a table indexed by value minus 2131361793 would need 1889 slots.
     */
    public static int id_7f0a0761 = 2131363681;
    /**
     * From here each repeating block holds eighteen fields again. The column that reached 0x0761
     * on the previous line has no further entries.
     */
    public static int id_7f0a002f = 2131361839;
    public static int id_7f0a00d4 = 2131362004;
    public static int id_7f0a0132 = 2131362098;
    public static int id_7f0a0190 = 2131362192;
    public static int id_7f0a020b = 2131362315;
    public static int id_7f0a0263 = 2131362403;
    public static int id_7f0a029a = 2131362458;
    public static int id_7f0a02d5 = 2131362517;
    public static int id_7f0a0356 = 2131362646;
    public static int id_7f0a038f = 2131362703;
    public static int id_7f0a03e8 = 2131362792;
    public static int id_7f0a046d = 2131362925;
    public static int id_7f0a050e = 2131363086;
    public static int id_7f0a0584 = 2131363204;
    public static int id_7f0a05d4 = 2131363284;
    public static int id_7f0a0608 = 2131363336;
    public static int id_7f0a0643 = 2131363395;
    public static int id_7f0a06df = 2131363551;
    public static int id_7f0a0030 = 2131361840;
    public static int id_7f0a00d5 = 2131362005;
    public static int id_7f0a0133 = 2131362099;
    public static int id_7f0a0191 = 2131362193;
    public static int id_7f0a020c = 2131362316;
    public static int id_7f0a0264 = 2131362404;
    public static int id_7f0a029b = 2131362459;
    public static int id_7f0a02d6 = 2131362518;
    public static int id_7f0a0357 = 2131362647;
    public static int id_7f0a0390 = 2131362704;
    public static int id_7f0a03ed = 2131362797;
    public static int id_7f0a046e = 2131362926;
    public static int id_7f0a0515 = 2131363093;
    public static int id_7f0a0589 = 2131363209;
    public static int id_7f0a05d5 = 2131363285;
    public static int id_7f0a0609 = 2131363337;
    public static int id_7f0a0644 = 2131363396;
    public static int id_7f0a06e0 = 2131363552;
    public static int id_7f0a0031 = 2131361841;
    public static int id_7f0a00d9 = 2131362009;
    public static int id_7f0a0134 = 2131362100;
    public static int id_7f0a0192 = 2131362194;
    public static int id_7f0a020e = 2131362318;
    public static int id_7f0a0265 = 2131362405;
    public static int id_7f0a029c = 2131362460;
    public static int id_7f0a02d7 = 2131362519;
    public static int id_7f0a0358 = 2131362648;
    public static int id_7f0a0391 = 2131362705;
    public static int id_7f0a03f4 = 2131362804;
    public static int id_7f0a046f = 2131362927;
    public static int id_7f0a0517 = 2131363095;
    public static int id_7f0a058a = 2131363210;
    public static int id_7f0a05d6 = 2131363286;
    public static int id_7f0a060a = 2131363338;
    public static int id_7f0a064f = 2131363407;
    public static int id_7f0a06e1 = 2131363553;
    public static int id_7f0a0032 = 2131361842;
    public static int id_7f0a00da = 2131362010;
    public static int id_7f0a0135 = 2131362101;
    public static int id_7f0a0193 = 2131362195;
    public static int id_7f0a020f = 2131362319;
    public static int id_7f0a0266 = 2131362406;
    public static int id_7f0a029d = 2131362461;
    public static int id_7f0a02d8 = 2131362520;
    public static int id_7f0a0359 = 2131362649;
    public static int id_7f0a0392 = 2131362706;
    public static int id_7f0a03f5 = 2131362805;
    public static int id_7f0a0470 = 2131362928;
    public static int id_7f0a051b = 2131363099;
    public static int id_7f0a058c = 2131363212;
    public static int id_7f0a05d7 = 2131363287;
    public static int id_7f0a060b = 2131363339;
    public static int id_7f0a0665 = 2131363429;
    public static int id_7f0a06e3 = 2131363555;
    public static int id_7f0a0033 = 2131361843;
    public static int id_7f0a00e5 = 2131362021;
    public static int id_7f0a0137 = 2131362103;
    public static int id_7f0a0194 = 2131362196;
    public static int id_7f0a0210 = 2131362320;
    public static int id_7f0a0267 = 2131362407;
    public static int id_7f0a029e = 2131362462;
    /**
     * A field is only an int, and nothing in this class ties it to a kind of id. Passing
     * 2131362521 (suffix 0x02d9, which is 729) anywhere an int is accepted compiles without
     * complaint, so any check that it is used as a view id has to happen where it is read.
     */
    public static int id_7f0a02d9 = 2131362521;
    public static int id_7f0a035a = 2131362650;
    public static int id_7f0a0393 = 2131362707;
    public static int id_7f0a03f6 = 2131362806;
    public static int id_7f0a0474 = 2131362932;
    public static int id_7f0a051d = 2131363101;
    public static int id_7f0a058d = 2131363213;
    public static int id_7f0a05d8 = 2131363288;
    public static int id_7f0a060c = 2131363340;
    public static int id_7f0a0667 = 2131363431;
    public static int id_7f0a06e4 = 2131363556;
    public static int id_7f0a0034 = 2131361844;
    public static int id_7f0a00e7 = 2131362023;
    public static int id_7f0a0138 = 2131362104;
    public static int id_7f0a0195 = 2131362197;
    public static int id_7f0a0211 = 2131362321;
    public static int id_7f0a0269 = 2131362409;
    public static int id_7f0a029f = 2131362463;
    public static int id_7f0a02da = 2131362522;
    public static int id_7f0a035c = 2131362652;
    public static int id_7f0a0394 = 2131362708;
    public static int id_7f0a03f7 = 2131362807;
    public static int id_7f0a0475 = 2131362933;
    public static int id_7f0a051f = 2131363103;
    public static int id_7f0a0591 = 2131363217;
    public static int id_7f0a05d9 = 2131363289;
    public static int id_7f0a060d = 2131363341;
    public static int id_7f0a0669 = 2131363433;
    public static int id_7f0a06e5 = 2131363557;
    public static int id_7f0a0036 = 2131361846;
    public static int id_7f0a00e8 = 2131362024;
    public static int id_7f0a0139 = 2131362105;
    public static int id_7f0a0197 = 2131362199;
    public static int id_7f0a0212 = 2131362322;
    public static int id_7f0a026a = 2131362410;
    public static int id_7f0a02a0 = 2131362464;
    public static int id_7f0a02db = 2131362523;
    public static int id_7f0a0360 = 2131362656;
    public static int id_7f0a0395 = 2131362709;
    public static int id_7f0a03f8 = 2131362808;
    public static int id_7f0a0476 = 2131362934;
    public static int id_7f0a0521 = 2131363105;
    public static int id_7f0a0595 = 2131363221;
    public static int id_7f0a05da = 2131363290;
    public static int id_7f0a060e = 2131363342;
    public static int id_7f0a066f = 2131363439;
    public static int id_7f0a06f7 = 2131363575;
    /**
     * In the run of low suffixes, this jumps from 0x0036, declared eighteen lines earlier, to
     * 0x0058. That is 34 ahead, giving 2131361880 here against 2131361846 there.
     */
    public static int id_7f0a0058 = 2131361880;
    public static int id_7f0a00eb = 2131362027;
    public static int id_7f0a013a = 2131362106;
    public static int id_7f0a0198 = 2131362200;
    public static int id_7f0a0213 = 2131362323;
    public static int id_7f0a026b = 2131362411;
    public static int id_7f0a02a1 = 2131362465;
    public static int id_7f0a02e1 = 2131362529;
    public static int id_7f0a0361 = 2131362657;
    public static int id_7f0a0396 = 2131362710;
    public static int id_7f0a03f9 = 2131362809;
    public static int id_7f0a0477 = 2131362935;
    public static int id_7f0a0522 = 2131363106;
    public static int id_7f0a0598 = 2131363224;
    public static int id_7f0a05db = 2131363291;
    public static int id_7f0a060f = 2131363343;
    public static int id_7f0a0670 = 2131363440;
    public static int id_7f0a06f8 = 2131363576;
    public static int id_7f0a0059 = 2131361881;
    public static int id_7f0a00ed = 2131362029;
    public static int id_7f0a0140 = 2131362112;
    public static int id_7f0a019e = 2131362206;
    public static int id_7f0a0217 = 2131362327;
    public static int id_7f0a026c = 2131362412;
    public static int id_7f0a02a2 = 2131362466;
    public static int id_7f0a02e9 = 2131362537;
    public static int id_7f0a0362 = 2131362658;
    public static int id_7f0a0397 = 2131362711;
    public static int id_7f0a03fa = 2131362810;
    public static int id_7f0a0498 = 2131362968;
    public static int id_7f0a0526 = 2131363110;
    public static int id_7f0a0599 = 2131363225;
    public static int id_7f0a05dc = 2131363292;
    public static int id_7f0a0610 = 2131363344;
    public static int id_7f0a0674 = 2131363444;
    public static int id_7f0a06fa = 2131363578;
    public static int id_7f0a005b = 2131361883;
    public static int id_7f0a00ee = 2131362030;
    public static int id_7f0a0141 = 2131362113;
    public static int id_7f0a019f = 2131362207;
    public static int id_7f0a0218 = 2131362328;
    public static int id_7f0a026d = 2131362413;
    public static int id_7f0a02a3 = 2131362467;
    public static int id_7f0a02f6 = 2131362550;
    public static int id_7f0a0363 = 2131362659;
    public static int id_7f0a0398 = 2131362712;
    public static int id_7f0a03fb = 2131362811;
    public static int id_7f0a0499 = 2131362969;
    public static int id_7f0a0529 = 2131363113;
    public static int id_7f0a059b = 2131363227;
    public static int id_7f0a05dd = 2131363293;
    public static int id_7f0a0611 = 2131363345;
    public static int id_7f0a0675 = 2131363445;
    /**
     * The suffix 0x06fe is 6 times 256, plus 15 times 16, plus 14, or 1790, giving 2131363582. The
     * field eighteen lines below, id_7f0a06ff, is exactly one larger at 2131363583.
     */
    public static int id_7f0a06fe = 2131363582;
    public static int id_7f0a005c = 2131361884;
    public static int id_7f0a00ef = 2131362031;
    public static int id_7f0a0142 = 2131362114;
    public static int id_7f0a01a6 = 2131362214;
    public static int id_7f0a0222 = 2131362338;
    public static int id_7f0a026e = 2131362414;
    public static int id_7f0a02a4 = 2131362468;
    public static int id_7f0a0303 = 2131362563;
    public static int id_7f0a0364 = 2131362660;
    public static int id_7f0a0399 = 2131362713;
    public static int id_7f0a03fc = 2131362812;
    public static int id_7f0a049d = 2131362973;
    public static int id_7f0a052b = 2131363115;
    public static int id_7f0a059c = 2131363228;
    public static int id_7f0a05de = 2131363294;
    public static int id_7f0a0612 = 2131363346;
    public static int id_7f0a0677 = 2131363447;
    public static int id_7f0a06ff = 2131363583;
    public static int id_7f0a005d = 2131361885;
    public static int id_7f0a00f2 = 2131362034;
    public static int id_7f0a0143 = 2131362115;
    public static int id_7f0a01a8 = 2131362216;
    public static int id_7f0a0223 = 2131362339;
    public static int id_7f0a026f = 2131362415;
    public static int id_7f0a02a5 = 2131362469;
    public static int id_7f0a0304 = 2131362564;
    public static int id_7f0a0365 = 2131362661;
    public static int id_7f0a039a = 2131362714;
    public static int id_7f0a03fd = 2131362813;
    public static int id_7f0a04a5 = 2131362981;
    public static int id_7f0a052c = 2131363116;
    public static int id_7f0a059f = 2131363231;
    public static int id_7f0a05df = 2131363295;
    public static int id_7f0a0613 = 2131363347;
    public static int id_7f0a0678 = 2131363448;
    public static int id_7f0a0700 = 2131363584;
    public static int id_7f0a005e = 2131361886;
    public static int id_7f0a00f3 = 2131362035;
    public static int id_7f0a0144 = 2131362116;
    public static int id_7f0a01aa = 2131362218;
    public static int id_7f0a0224 = 2131362340;
    public static int id_7f0a0270 = 2131362416;
    public static int id_7f0a02a6 = 2131362470;
    public static int id_7f0a0305 = 2131362565;
    public static int id_7f0a0366 = 2131362662;
    public static int id_7f0a039b = 2131362715;
    public static int id_7f0a03fe = 2131362814;
    public static int id_7f0a04a9 = 2131362985;
    public static int id_7f0a052e = 2131363118;
    public static int id_7f0a05a0 = 2131363232;
    public static int id_7f0a05e0 = 2131363296;
    public static int id_7f0a0614 = 2131363348;
    public static int id_7f0a0679 = 2131363449;
    /**
     * This is the last field declared, but not the largest value. 0x0701 is 1793, giving
     * 2131363585, while the maximum is 2131363681, declared much earlier. Taking the last
     * declaration as an upper bound would miss ids above this one.
     */
    public static int id_7f0a0701 = 2131363585;

    // Named view ids that HomeFragment looks up, read from the ids aapt gives the host layouts.
    public static int amount = com.drasavik.R.id.amount;
    public static int bill_grid = com.drasavik.R.id.bill_grid;
    public static int bill_menu_section = com.drasavik.R.id.bill_menu_section;
    public static int bottom_banner = com.drasavik.R.id.bottom_banner;
    public static int dmt_grid = com.drasavik.R.id.dmt_grid;
    public static int dmt_menu_section = com.drasavik.R.id.dmt_menu_section;
    public static int help_grid = com.drasavik.R.id.help_grid;
    public static int help_menu_section = com.drasavik.R.id.help_menu_section;
    public static int last_transaction_list = com.drasavik.R.id.last_transaction_list;
    public static int masked_number = com.drasavik.R.id.masked_number;
    public static int menu_button = com.drasavik.R.id.menu_button;
    public static int mobile_number = com.drasavik.R.id.mobile_number;
    public static int name_text = com.drasavik.R.id.name_text;
    public static int notice_layout = com.drasavik.R.id.notice_layout;
    public static int notice_text = com.drasavik.R.id.notice_text;
    public static int notification_badge = com.drasavik.R.id.notification_badge;
    public static int notification_button = com.drasavik.R.id.notification_button;
    public static int provider_logo = com.drasavik.R.id.provider_logo;
    public static int provider_name = com.drasavik.R.id.provider_name;
    public static int recharge_grid = com.drasavik.R.id.recharge_grid;
    public static int recharge_menu_section = com.drasavik.R.id.recharge_menu_section;
    public static int scroll_view = com.drasavik.R.id.scroll_view;
    public static int secondary_menu_grid = com.drasavik.R.id.secondary_menu_grid;
    public static int secondary_menu_section = com.drasavik.R.id.secondary_menu_section;
    public static int status = com.drasavik.R.id.status;
    public static int status_progress = com.drasavik.R.id.status_progress;
    public static int tab_grid = com.drasavik.R.id.tab_grid;
    public static int timestamp = com.drasavik.R.id.timestamp;
    public static int title_text = com.drasavik.R.id.title_text;
    public static int top_banner = com.drasavik.R.id.top_banner;
    public static int top_menu_grid = com.drasavik.R.id.top_menu_grid;
    public static int top_menu_section = com.drasavik.R.id.top_menu_section;
    public static int update_button = com.drasavik.R.id.update_button;
    public static int utility_grid = com.drasavik.R.id.utility_grid;
    public static int utility_menu_section = com.drasavik.R.id.utility_menu_section;
}

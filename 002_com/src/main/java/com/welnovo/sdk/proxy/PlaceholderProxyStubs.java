/*
 * Declares empty, final nested classes whose only job is to give distinct class names to behavior
 * inherited from three base types: PlaceholderContentProvider, PlaceholderService and Fragment.
 * Because the file has no imports, all three resolve to this package. The names are grouped by a
 * two-character suffix that runs in hexadecimal order from 3c down to 01, giving 60 slots. Every
 * slot declares the same 19 classes: one provider, two services and sixteen Fragment subclasses,
 * split into a DisOptimized set and a plain set of eight each. No class adds fields, methods or
 * constructors, so all runtime behavior comes from the base types, and each stub can be created
 * through its implicit public no-arg constructor.
 */
package com.welnovo.sdk.proxy;

/**
 * Placeholder component stubs, one set of providers, services and activity variants per slot.
 */
public final class PlaceholderProxyStubs {
    /**
     * Compile-time constant 1; javac copies the value into each class that reads it, so a changed
     * value reaches a reader only after that reader is recompiled.
     */
    public static final int StateListAnimator = 1;
    /**
     * Compile-time constant 60, inlined into readers the same way as StateListAnimator; nothing in
     * this file reads either constant.
     */
    public static final int ActionBar = 60;

    /**
     * Slot 3c, the first declared, opens with this empty final PlaceholderContentProvider
     * subclass, so all its behavior is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider3c.
     */
    public static final class ContentProvider3c extends PlaceholderContentProvider {
    }

    public static final class ForegroundService3c extends PlaceholderService {
    }

    public static final class Service3c extends PlaceholderService {
    }

    /**
     * Being final, slot 3c's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape3c extends Fragment {
    }

    public static final class DisOptimizedActivityDialog3c extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact3c extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView3c extends Fragment {
    }

    public static final class DisOptimizedActivityPIP3c extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape3c extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait3c extends Fragment {
    }

    public static final class DisOptimizedActivity3c extends Fragment {
    }

    /**
     * Slot 3c's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape3c extends Fragment {
    }

    public static final class ActivityDialog3c extends Fragment {
    }

    public static final class ActivityPIPCompact3c extends Fragment {
    }

    public static final class ActivityMiniView3c extends Fragment {
    }

    public static final class ActivityPIP3c extends Fragment {
    }

    public static final class ActivityLandscape3c extends Fragment {
    }

    public static final class ActivityPortrait3c extends Fragment {
    }

    public static final class Activity3c extends Fragment {
    }

    /**
     * ContentProvider3b adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 3b can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider3b extends PlaceholderContentProvider {
    }

    public static final class ForegroundService3b extends PlaceholderService {
    }

    public static final class Service3b extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 3b's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape3b extends Fragment {
    }

    public static final class DisOptimizedActivityDialog3b extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact3b extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView3b extends Fragment {
    }

    public static final class DisOptimizedActivityPIP3b extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape3b extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait3b extends Fragment {
    }

    public static final class DisOptimizedActivity3b extends Fragment {
    }

    /**
     * Slot 3b's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape3b extends Fragment {
    }

    public static final class ActivityDialog3b extends Fragment {
    }

    public static final class ActivityPIPCompact3b extends Fragment {
    }

    public static final class ActivityMiniView3b extends Fragment {
    }

    public static final class ActivityPIP3b extends Fragment {
    }

    public static final class ActivityLandscape3b extends Fragment {
    }

    public static final class ActivityPortrait3b extends Fragment {
    }

    public static final class Activity3b extends Fragment {
    }

    /**
     * After this provider, slot 3a declares ForegroundService3a and Service3a; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider3a extends PlaceholderContentProvider {
    }

    public static final class ForegroundService3a extends PlaceholderService {
    }

    public static final class Service3a extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 3a's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape3a extends Fragment {
    }

    public static final class DisOptimizedActivityDialog3a extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact3a extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView3a extends Fragment {
    }

    public static final class DisOptimizedActivityPIP3a extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape3a extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait3a extends Fragment {
    }

    public static final class DisOptimizedActivity3a extends Fragment {
    }

    /**
     * This and the next seven classes close slot 3a; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape3a extends Fragment {
    }

    public static final class ActivityDialog3a extends Fragment {
    }

    public static final class ActivityPIPCompact3a extends Fragment {
    }

    public static final class ActivityMiniView3a extends Fragment {
    }

    public static final class ActivityPIP3a extends Fragment {
    }

    public static final class ActivityLandscape3a extends Fragment {
    }

    public static final class ActivityPortrait3a extends Fragment {
    }

    public static final class Activity3a extends Fragment {
    }

    /**
     * Slot 39 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider39 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService39 extends PlaceholderService {
    }

    public static final class Service39 extends PlaceholderService {
    }

    /**
     * Slot 39's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape39 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog39 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact39 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView39 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP39 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape39 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait39 extends Fragment {
    }

    public static final class DisOptimizedActivity39 extends Fragment {
    }

    /**
     * Slot 39's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape39 extends Fragment {
    }

    public static final class ActivityDialog39 extends Fragment {
    }

    public static final class ActivityPIPCompact39 extends Fragment {
    }

    public static final class ActivityMiniView39 extends Fragment {
    }

    public static final class ActivityPIP39 extends Fragment {
    }

    public static final class ActivityLandscape39 extends Fragment {
    }

    public static final class ActivityPortrait39 extends Fragment {
    }

    public static final class Activity39 extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider38 only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider38 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService38 extends PlaceholderService {
    }

    public static final class Service38 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 38 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape38 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog38 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact38 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView38 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP38 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape38 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait38 extends Fragment {
    }

    public static final class DisOptimizedActivity38 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape38
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape38 extends Fragment {
    }

    public static final class ActivityDialog38 extends Fragment {
    }

    public static final class ActivityPIPCompact38 extends Fragment {
    }

    public static final class ActivityMiniView38 extends Fragment {
    }

    public static final class ActivityPIP38 extends Fragment {
    }

    public static final class ActivityLandscape38 extends Fragment {
    }

    public static final class ActivityPortrait38 extends Fragment {
    }

    public static final class Activity38 extends Fragment {
    }

    /**
     * Slot 37 opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider37.
     */
    public static final class ContentProvider37 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService37 extends PlaceholderService {
    }

    public static final class Service37 extends PlaceholderService {
    }

    /**
     * Being final, slot 37's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape37 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog37 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact37 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView37 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP37 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape37 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait37 extends Fragment {
    }

    public static final class DisOptimizedActivity37 extends Fragment {
    }

    /**
     * Slot 37's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape37 extends Fragment {
    }

    public static final class ActivityDialog37 extends Fragment {
    }

    public static final class ActivityPIPCompact37 extends Fragment {
    }

    public static final class ActivityMiniView37 extends Fragment {
    }

    public static final class ActivityPIP37 extends Fragment {
    }

    public static final class ActivityLandscape37 extends Fragment {
    }

    public static final class ActivityPortrait37 extends Fragment {
    }

    public static final class Activity37 extends Fragment {
    }

    /**
     * ContentProvider36 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 36 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider36 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService36 extends PlaceholderService {
    }

    public static final class Service36 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 36's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape36 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog36 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact36 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView36 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP36 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape36 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait36 extends Fragment {
    }

    public static final class DisOptimizedActivity36 extends Fragment {
    }

    /**
     * Slot 36's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape36 extends Fragment {
    }

    public static final class ActivityDialog36 extends Fragment {
    }

    public static final class ActivityPIPCompact36 extends Fragment {
    }

    public static final class ActivityMiniView36 extends Fragment {
    }

    public static final class ActivityPIP36 extends Fragment {
    }

    public static final class ActivityLandscape36 extends Fragment {
    }

    public static final class ActivityPortrait36 extends Fragment {
    }

    public static final class Activity36 extends Fragment {
    }

    /**
     * After this provider, slot 35 declares ForegroundService35 and Service35; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider35 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService35 extends PlaceholderService {
    }

    public static final class Service35 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 35's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape35 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog35 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact35 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView35 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP35 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape35 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait35 extends Fragment {
    }

    public static final class DisOptimizedActivity35 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 35; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape35 extends Fragment {
    }

    public static final class ActivityDialog35 extends Fragment {
    }

    public static final class ActivityPIPCompact35 extends Fragment {
    }

    public static final class ActivityMiniView35 extends Fragment {
    }

    public static final class ActivityPIP35 extends Fragment {
    }

    public static final class ActivityLandscape35 extends Fragment {
    }

    public static final class ActivityPortrait35 extends Fragment {
    }

    public static final class Activity35 extends Fragment {
    }

    /**
     * Slot 34 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider34 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService34 extends PlaceholderService {
    }

    public static final class Service34 extends PlaceholderService {
    }

    /**
     * Slot 34's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape34 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog34 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact34 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView34 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP34 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape34 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait34 extends Fragment {
    }

    public static final class DisOptimizedActivity34 extends Fragment {
    }

    /**
     * Slot 34's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape34 extends Fragment {
    }

    public static final class ActivityDialog34 extends Fragment {
    }

    public static final class ActivityPIPCompact34 extends Fragment {
    }

    public static final class ActivityMiniView34 extends Fragment {
    }

    public static final class ActivityPIP34 extends Fragment {
    }

    public static final class ActivityLandscape34 extends Fragment {
    }

    public static final class ActivityPortrait34 extends Fragment {
    }

    public static final class Activity34 extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider33 only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider33 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService33 extends PlaceholderService {
    }

    public static final class Service33 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 33 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape33 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog33 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact33 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView33 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP33 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape33 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait33 extends Fragment {
    }

    public static final class DisOptimizedActivity33 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape33
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape33 extends Fragment {
    }

    public static final class ActivityDialog33 extends Fragment {
    }

    public static final class ActivityPIPCompact33 extends Fragment {
    }

    public static final class ActivityMiniView33 extends Fragment {
    }

    public static final class ActivityPIP33 extends Fragment {
    }

    public static final class ActivityLandscape33 extends Fragment {
    }

    public static final class ActivityPortrait33 extends Fragment {
    }

    public static final class Activity33 extends Fragment {
    }

    /**
     * Slot 32 opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider32.
     */
    public static final class ContentProvider32 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService32 extends PlaceholderService {
    }

    public static final class Service32 extends PlaceholderService {
    }

    /**
     * Being final, slot 32's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape32 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog32 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact32 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView32 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP32 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape32 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait32 extends Fragment {
    }

    public static final class DisOptimizedActivity32 extends Fragment {
    }

    /**
     * Slot 32's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape32 extends Fragment {
    }

    public static final class ActivityDialog32 extends Fragment {
    }

    public static final class ActivityPIPCompact32 extends Fragment {
    }

    public static final class ActivityMiniView32 extends Fragment {
    }

    public static final class ActivityPIP32 extends Fragment {
    }

    public static final class ActivityLandscape32 extends Fragment {
    }

    public static final class ActivityPortrait32 extends Fragment {
    }

    public static final class Activity32 extends Fragment {
    }

    /**
     * ContentProvider31 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 31 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider31 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService31 extends PlaceholderService {
    }

    public static final class Service31 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 31's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape31 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog31 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact31 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView31 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP31 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape31 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait31 extends Fragment {
    }

    public static final class DisOptimizedActivity31 extends Fragment {
    }

    /**
     * Slot 31's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape31 extends Fragment {
    }

    public static final class ActivityDialog31 extends Fragment {
    }

    public static final class ActivityPIPCompact31 extends Fragment {
    }

    public static final class ActivityMiniView31 extends Fragment {
    }

    public static final class ActivityPIP31 extends Fragment {
    }

    public static final class ActivityLandscape31 extends Fragment {
    }

    public static final class ActivityPortrait31 extends Fragment {
    }

    public static final class Activity31 extends Fragment {
    }

    /**
     * After this provider, slot 30 declares ForegroundService30 and Service30; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider30 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService30 extends PlaceholderService {
    }

    public static final class Service30 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 30's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape30 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog30 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact30 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView30 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP30 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape30 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait30 extends Fragment {
    }

    public static final class DisOptimizedActivity30 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 30; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape30 extends Fragment {
    }

    public static final class ActivityDialog30 extends Fragment {
    }

    public static final class ActivityPIPCompact30 extends Fragment {
    }

    public static final class ActivityMiniView30 extends Fragment {
    }

    public static final class ActivityPIP30 extends Fragment {
    }

    public static final class ActivityLandscape30 extends Fragment {
    }

    public static final class ActivityPortrait30 extends Fragment {
    }

    public static final class Activity30 extends Fragment {
    }

    /**
     * Slot 2f repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider2f extends PlaceholderContentProvider {
    }

    public static final class ForegroundService2f extends PlaceholderService {
    }

    public static final class Service2f extends PlaceholderService {
    }

    /**
     * Slot 2f's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape2f extends Fragment {
    }

    public static final class DisOptimizedActivityDialog2f extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact2f extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView2f extends Fragment {
    }

    public static final class DisOptimizedActivityPIP2f extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape2f extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait2f extends Fragment {
    }

    public static final class DisOptimizedActivity2f extends Fragment {
    }

    /**
     * Slot 2f's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape2f extends Fragment {
    }

    public static final class ActivityDialog2f extends Fragment {
    }

    public static final class ActivityPIPCompact2f extends Fragment {
    }

    public static final class ActivityMiniView2f extends Fragment {
    }

    public static final class ActivityPIP2f extends Fragment {
    }

    public static final class ActivityLandscape2f extends Fragment {
    }

    public static final class ActivityPortrait2f extends Fragment {
    }

    public static final class Activity2f extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider2e only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider2e extends PlaceholderContentProvider {
    }

    public static final class ForegroundService2e extends PlaceholderService {
    }

    public static final class Service2e extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 2e they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape2e extends Fragment {
    }

    public static final class DisOptimizedActivityDialog2e extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact2e extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView2e extends Fragment {
    }

    public static final class DisOptimizedActivityPIP2e extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape2e extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait2e extends Fragment {
    }

    public static final class DisOptimizedActivity2e extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape2e
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape2e extends Fragment {
    }

    public static final class ActivityDialog2e extends Fragment {
    }

    public static final class ActivityPIPCompact2e extends Fragment {
    }

    public static final class ActivityMiniView2e extends Fragment {
    }

    public static final class ActivityPIP2e extends Fragment {
    }

    public static final class ActivityLandscape2e extends Fragment {
    }

    public static final class ActivityPortrait2e extends Fragment {
    }

    public static final class Activity2e extends Fragment {
    }

    /**
     * Slot 2d opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider2d.
     */
    public static final class ContentProvider2d extends PlaceholderContentProvider {
    }

    public static final class ForegroundService2d extends PlaceholderService {
    }

    public static final class Service2d extends PlaceholderService {
    }

    /**
     * Being final, slot 2d's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape2d extends Fragment {
    }

    public static final class DisOptimizedActivityDialog2d extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact2d extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView2d extends Fragment {
    }

    public static final class DisOptimizedActivityPIP2d extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape2d extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait2d extends Fragment {
    }

    public static final class DisOptimizedActivity2d extends Fragment {
    }

    /**
     * Slot 2d's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape2d extends Fragment {
    }

    public static final class ActivityDialog2d extends Fragment {
    }

    public static final class ActivityPIPCompact2d extends Fragment {
    }

    public static final class ActivityMiniView2d extends Fragment {
    }

    public static final class ActivityPIP2d extends Fragment {
    }

    public static final class ActivityLandscape2d extends Fragment {
    }

    public static final class ActivityPortrait2d extends Fragment {
    }

    public static final class Activity2d extends Fragment {
    }

    /**
     * ContentProvider2c adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 2c can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider2c extends PlaceholderContentProvider {
    }

    public static final class ForegroundService2c extends PlaceholderService {
    }

    public static final class Service2c extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 2c's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape2c extends Fragment {
    }

    public static final class DisOptimizedActivityDialog2c extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact2c extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView2c extends Fragment {
    }

    public static final class DisOptimizedActivityPIP2c extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape2c extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait2c extends Fragment {
    }

    public static final class DisOptimizedActivity2c extends Fragment {
    }

    /**
     * Slot 2c's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape2c extends Fragment {
    }

    public static final class ActivityDialog2c extends Fragment {
    }

    public static final class ActivityPIPCompact2c extends Fragment {
    }

    public static final class ActivityMiniView2c extends Fragment {
    }

    public static final class ActivityPIP2c extends Fragment {
    }

    public static final class ActivityLandscape2c extends Fragment {
    }

    public static final class ActivityPortrait2c extends Fragment {
    }

    public static final class Activity2c extends Fragment {
    }

    /**
     * After this provider, slot 2b declares ForegroundService2b and Service2b; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider2b extends PlaceholderContentProvider {
    }

    public static final class ForegroundService2b extends PlaceholderService {
    }

    public static final class Service2b extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 2b's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape2b extends Fragment {
    }

    public static final class DisOptimizedActivityDialog2b extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact2b extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView2b extends Fragment {
    }

    public static final class DisOptimizedActivityPIP2b extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape2b extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait2b extends Fragment {
    }

    public static final class DisOptimizedActivity2b extends Fragment {
    }

    /**
     * This and the next seven classes close slot 2b; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape2b extends Fragment {
    }

    public static final class ActivityDialog2b extends Fragment {
    }

    public static final class ActivityPIPCompact2b extends Fragment {
    }

    public static final class ActivityMiniView2b extends Fragment {
    }

    public static final class ActivityPIP2b extends Fragment {
    }

    public static final class ActivityLandscape2b extends Fragment {
    }

    public static final class ActivityPortrait2b extends Fragment {
    }

    public static final class Activity2b extends Fragment {
    }

    /**
     * Slot 2a repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider2a extends PlaceholderContentProvider {
    }

    public static final class ForegroundService2a extends PlaceholderService {
    }

    public static final class Service2a extends PlaceholderService {
    }

    /**
     * Slot 2a's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape2a extends Fragment {
    }

    public static final class DisOptimizedActivityDialog2a extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact2a extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView2a extends Fragment {
    }

    public static final class DisOptimizedActivityPIP2a extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape2a extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait2a extends Fragment {
    }

    public static final class DisOptimizedActivity2a extends Fragment {
    }

    /**
     * Slot 2a's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape2a extends Fragment {
    }

    public static final class ActivityDialog2a extends Fragment {
    }

    public static final class ActivityPIPCompact2a extends Fragment {
    }

    public static final class ActivityMiniView2a extends Fragment {
    }

    public static final class ActivityPIP2a extends Fragment {
    }

    public static final class ActivityLandscape2a extends Fragment {
    }

    public static final class ActivityPortrait2a extends Fragment {
    }

    public static final class Activity2a extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider29 only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider29 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService29 extends PlaceholderService {
    }

    public static final class Service29 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 29 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape29 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog29 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact29 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView29 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP29 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape29 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait29 extends Fragment {
    }

    public static final class DisOptimizedActivity29 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape29
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape29 extends Fragment {
    }

    public static final class ActivityDialog29 extends Fragment {
    }

    public static final class ActivityPIPCompact29 extends Fragment {
    }

    public static final class ActivityMiniView29 extends Fragment {
    }

    public static final class ActivityPIP29 extends Fragment {
    }

    public static final class ActivityLandscape29 extends Fragment {
    }

    public static final class ActivityPortrait29 extends Fragment {
    }

    public static final class Activity29 extends Fragment {
    }

    /**
     * Slot 28 opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider28.
     */
    public static final class ContentProvider28 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService28 extends PlaceholderService {
    }

    public static final class Service28 extends PlaceholderService {
    }

    /**
     * Being final, slot 28's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape28 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog28 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact28 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView28 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP28 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape28 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait28 extends Fragment {
    }

    public static final class DisOptimizedActivity28 extends Fragment {
    }

    /**
     * Slot 28's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape28 extends Fragment {
    }

    public static final class ActivityDialog28 extends Fragment {
    }

    public static final class ActivityPIPCompact28 extends Fragment {
    }

    public static final class ActivityMiniView28 extends Fragment {
    }

    public static final class ActivityPIP28 extends Fragment {
    }

    public static final class ActivityLandscape28 extends Fragment {
    }

    public static final class ActivityPortrait28 extends Fragment {
    }

    public static final class Activity28 extends Fragment {
    }

    /**
     * ContentProvider27 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 27 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider27 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService27 extends PlaceholderService {
    }

    public static final class Service27 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 27's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape27 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog27 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact27 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView27 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP27 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape27 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait27 extends Fragment {
    }

    public static final class DisOptimizedActivity27 extends Fragment {
    }

    /**
     * Slot 27's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape27 extends Fragment {
    }

    public static final class ActivityDialog27 extends Fragment {
    }

    public static final class ActivityPIPCompact27 extends Fragment {
    }

    public static final class ActivityMiniView27 extends Fragment {
    }

    public static final class ActivityPIP27 extends Fragment {
    }

    public static final class ActivityLandscape27 extends Fragment {
    }

    public static final class ActivityPortrait27 extends Fragment {
    }

    public static final class Activity27 extends Fragment {
    }

    /**
     * After this provider, slot 26 declares ForegroundService26 and Service26; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider26 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService26 extends PlaceholderService {
    }

    public static final class Service26 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 26's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape26 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog26 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact26 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView26 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP26 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape26 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait26 extends Fragment {
    }

    public static final class DisOptimizedActivity26 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 26; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape26 extends Fragment {
    }

    public static final class ActivityDialog26 extends Fragment {
    }

    public static final class ActivityPIPCompact26 extends Fragment {
    }

    public static final class ActivityMiniView26 extends Fragment {
    }

    public static final class ActivityPIP26 extends Fragment {
    }

    public static final class ActivityLandscape26 extends Fragment {
    }

    public static final class ActivityPortrait26 extends Fragment {
    }

    public static final class Activity26 extends Fragment {
    }

    /**
     * Slot 25 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider25 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService25 extends PlaceholderService {
    }

    public static final class Service25 extends PlaceholderService {
    }

    /**
     * Slot 25's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape25 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog25 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact25 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView25 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP25 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape25 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait25 extends Fragment {
    }

    public static final class DisOptimizedActivity25 extends Fragment {
    }

    /**
     * Slot 25's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape25 extends Fragment {
    }

    public static final class ActivityDialog25 extends Fragment {
    }

    public static final class ActivityPIPCompact25 extends Fragment {
    }

    public static final class ActivityMiniView25 extends Fragment {
    }

    public static final class ActivityPIP25 extends Fragment {
    }

    public static final class ActivityLandscape25 extends Fragment {
    }

    public static final class ActivityPortrait25 extends Fragment {
    }

    public static final class Activity25 extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider24 only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider24 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService24 extends PlaceholderService {
    }

    public static final class Service24 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 24 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape24 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog24 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact24 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView24 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP24 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape24 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait24 extends Fragment {
    }

    public static final class DisOptimizedActivity24 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape24
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape24 extends Fragment {
    }

    public static final class ActivityDialog24 extends Fragment {
    }

    public static final class ActivityPIPCompact24 extends Fragment {
    }

    public static final class ActivityMiniView24 extends Fragment {
    }

    public static final class ActivityPIP24 extends Fragment {
    }

    public static final class ActivityLandscape24 extends Fragment {
    }

    public static final class ActivityPortrait24 extends Fragment {
    }

    public static final class Activity24 extends Fragment {
    }

    /**
     * Slot 23 opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider23.
     */
    public static final class ContentProvider23 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService23 extends PlaceholderService {
    }

    public static final class Service23 extends PlaceholderService {
    }

    /**
     * Being final, slot 23's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape23 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog23 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact23 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView23 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP23 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape23 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait23 extends Fragment {
    }

    public static final class DisOptimizedActivity23 extends Fragment {
    }

    /**
     * Slot 23's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape23 extends Fragment {
    }

    public static final class ActivityDialog23 extends Fragment {
    }

    public static final class ActivityPIPCompact23 extends Fragment {
    }

    public static final class ActivityMiniView23 extends Fragment {
    }

    public static final class ActivityPIP23 extends Fragment {
    }

    public static final class ActivityLandscape23 extends Fragment {
    }

    public static final class ActivityPortrait23 extends Fragment {
    }

    public static final class Activity23 extends Fragment {
    }

    /**
     * ContentProvider22 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 22 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider22 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService22 extends PlaceholderService {
    }

    public static final class Service22 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 22's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape22 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog22 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact22 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView22 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP22 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape22 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait22 extends Fragment {
    }

    public static final class DisOptimizedActivity22 extends Fragment {
    }

    /**
     * Slot 22's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape22 extends Fragment {
    }

    public static final class ActivityDialog22 extends Fragment {
    }

    public static final class ActivityPIPCompact22 extends Fragment {
    }

    public static final class ActivityMiniView22 extends Fragment {
    }

    public static final class ActivityPIP22 extends Fragment {
    }

    public static final class ActivityLandscape22 extends Fragment {
    }

    public static final class ActivityPortrait22 extends Fragment {
    }

    public static final class Activity22 extends Fragment {
    }

    /**
     * After this provider, slot 21 declares ForegroundService21 and Service21; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider21 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService21 extends PlaceholderService {
    }

    public static final class Service21 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 21's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape21 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog21 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact21 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView21 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP21 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape21 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait21 extends Fragment {
    }

    public static final class DisOptimizedActivity21 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 21; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape21 extends Fragment {
    }

    public static final class ActivityDialog21 extends Fragment {
    }

    public static final class ActivityPIPCompact21 extends Fragment {
    }

    public static final class ActivityMiniView21 extends Fragment {
    }

    public static final class ActivityPIP21 extends Fragment {
    }

    public static final class ActivityLandscape21 extends Fragment {
    }

    public static final class ActivityPortrait21 extends Fragment {
    }

    public static final class Activity21 extends Fragment {
    }

    /**
     * Slot 20 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider20 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService20 extends PlaceholderService {
    }

    public static final class Service20 extends PlaceholderService {
    }

    /**
     * Slot 20's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape20 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog20 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact20 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView20 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP20 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape20 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait20 extends Fragment {
    }

    public static final class DisOptimizedActivity20 extends Fragment {
    }

    /**
     * Slot 20's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape20 extends Fragment {
    }

    public static final class ActivityDialog20 extends Fragment {
    }

    public static final class ActivityPIPCompact20 extends Fragment {
    }

    public static final class ActivityMiniView20 extends Fragment {
    }

    public static final class ActivityPIP20 extends Fragment {
    }

    public static final class ActivityLandscape20 extends Fragment {
    }

    public static final class ActivityPortrait20 extends Fragment {
    }

    public static final class Activity20 extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider1f only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider1f extends PlaceholderContentProvider {
    }

    public static final class ForegroundService1f extends PlaceholderService {
    }

    public static final class Service1f extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 1f they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape1f extends Fragment {
    }

    public static final class DisOptimizedActivityDialog1f extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact1f extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView1f extends Fragment {
    }

    public static final class DisOptimizedActivityPIP1f extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape1f extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait1f extends Fragment {
    }

    public static final class DisOptimizedActivity1f extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape1f
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape1f extends Fragment {
    }

    public static final class ActivityDialog1f extends Fragment {
    }

    public static final class ActivityPIPCompact1f extends Fragment {
    }

    public static final class ActivityMiniView1f extends Fragment {
    }

    public static final class ActivityPIP1f extends Fragment {
    }

    public static final class ActivityLandscape1f extends Fragment {
    }

    public static final class ActivityPortrait1f extends Fragment {
    }

    public static final class Activity1f extends Fragment {
    }

    /**
     * Slot 1e opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider1e.
     */
    public static final class ContentProvider1e extends PlaceholderContentProvider {
    }

    public static final class ForegroundService1e extends PlaceholderService {
    }

    public static final class Service1e extends PlaceholderService {
    }

    /**
     * Being final, slot 1e's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape1e extends Fragment {
    }

    public static final class DisOptimizedActivityDialog1e extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact1e extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView1e extends Fragment {
    }

    public static final class DisOptimizedActivityPIP1e extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape1e extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait1e extends Fragment {
    }

    public static final class DisOptimizedActivity1e extends Fragment {
    }

    /**
     * Slot 1e's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape1e extends Fragment {
    }

    public static final class ActivityDialog1e extends Fragment {
    }

    public static final class ActivityPIPCompact1e extends Fragment {
    }

    public static final class ActivityMiniView1e extends Fragment {
    }

    public static final class ActivityPIP1e extends Fragment {
    }

    public static final class ActivityLandscape1e extends Fragment {
    }

    public static final class ActivityPortrait1e extends Fragment {
    }

    public static final class Activity1e extends Fragment {
    }

    /**
     * ContentProvider1d adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 1d can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider1d extends PlaceholderContentProvider {
    }

    public static final class ForegroundService1d extends PlaceholderService {
    }

    public static final class Service1d extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 1d's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape1d extends Fragment {
    }

    public static final class DisOptimizedActivityDialog1d extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact1d extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView1d extends Fragment {
    }

    public static final class DisOptimizedActivityPIP1d extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape1d extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait1d extends Fragment {
    }

    public static final class DisOptimizedActivity1d extends Fragment {
    }

    /**
     * Slot 1d's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape1d extends Fragment {
    }

    public static final class ActivityDialog1d extends Fragment {
    }

    public static final class ActivityPIPCompact1d extends Fragment {
    }

    public static final class ActivityMiniView1d extends Fragment {
    }

    public static final class ActivityPIP1d extends Fragment {
    }

    public static final class ActivityLandscape1d extends Fragment {
    }

    public static final class ActivityPortrait1d extends Fragment {
    }

    public static final class Activity1d extends Fragment {
    }

    /**
     * After this provider, slot 1c declares ForegroundService1c and Service1c; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider1c extends PlaceholderContentProvider {
    }

    public static final class ForegroundService1c extends PlaceholderService {
    }

    public static final class Service1c extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 1c's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape1c extends Fragment {
    }

    public static final class DisOptimizedActivityDialog1c extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact1c extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView1c extends Fragment {
    }

    public static final class DisOptimizedActivityPIP1c extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape1c extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait1c extends Fragment {
    }

    public static final class DisOptimizedActivity1c extends Fragment {
    }

    /**
     * This and the next seven classes close slot 1c; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape1c extends Fragment {
    }

    public static final class ActivityDialog1c extends Fragment {
    }

    public static final class ActivityPIPCompact1c extends Fragment {
    }

    public static final class ActivityMiniView1c extends Fragment {
    }

    public static final class ActivityPIP1c extends Fragment {
    }

    public static final class ActivityLandscape1c extends Fragment {
    }

    public static final class ActivityPortrait1c extends Fragment {
    }

    public static final class Activity1c extends Fragment {
    }

    /**
     * Slot 1b repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider1b extends PlaceholderContentProvider {
    }

    public static final class ForegroundService1b extends PlaceholderService {
    }

    public static final class Service1b extends PlaceholderService {
    }

    /**
     * Slot 1b's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape1b extends Fragment {
    }

    public static final class DisOptimizedActivityDialog1b extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact1b extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView1b extends Fragment {
    }

    public static final class DisOptimizedActivityPIP1b extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape1b extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait1b extends Fragment {
    }

    public static final class DisOptimizedActivity1b extends Fragment {
    }

    /**
     * Slot 1b's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape1b extends Fragment {
    }

    public static final class ActivityDialog1b extends Fragment {
    }

    public static final class ActivityPIPCompact1b extends Fragment {
    }

    public static final class ActivityMiniView1b extends Fragment {
    }

    public static final class ActivityPIP1b extends Fragment {
    }

    public static final class ActivityLandscape1b extends Fragment {
    }

    public static final class ActivityPortrait1b extends Fragment {
    }

    public static final class Activity1b extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider1a only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider1a extends PlaceholderContentProvider {
    }

    public static final class ForegroundService1a extends PlaceholderService {
    }

    public static final class Service1a extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 1a they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape1a extends Fragment {
    }

    public static final class DisOptimizedActivityDialog1a extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact1a extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView1a extends Fragment {
    }

    public static final class DisOptimizedActivityPIP1a extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape1a extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait1a extends Fragment {
    }

    public static final class DisOptimizedActivity1a extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape1a
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape1a extends Fragment {
    }

    public static final class ActivityDialog1a extends Fragment {
    }

    public static final class ActivityPIPCompact1a extends Fragment {
    }

    public static final class ActivityMiniView1a extends Fragment {
    }

    public static final class ActivityPIP1a extends Fragment {
    }

    public static final class ActivityLandscape1a extends Fragment {
    }

    public static final class ActivityPortrait1a extends Fragment {
    }

    public static final class Activity1a extends Fragment {
    }

    /**
     * Slot 19 opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider19.
     */
    public static final class ContentProvider19 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService19 extends PlaceholderService {
    }

    public static final class Service19 extends PlaceholderService {
    }

    /**
     * Being final, slot 19's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape19 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog19 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact19 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView19 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP19 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape19 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait19 extends Fragment {
    }

    public static final class DisOptimizedActivity19 extends Fragment {
    }

    /**
     * Slot 19's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape19 extends Fragment {
    }

    public static final class ActivityDialog19 extends Fragment {
    }

    public static final class ActivityPIPCompact19 extends Fragment {
    }

    public static final class ActivityMiniView19 extends Fragment {
    }

    public static final class ActivityPIP19 extends Fragment {
    }

    public static final class ActivityLandscape19 extends Fragment {
    }

    public static final class ActivityPortrait19 extends Fragment {
    }

    public static final class Activity19 extends Fragment {
    }

    /**
     * ContentProvider18 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 18 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider18 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService18 extends PlaceholderService {
    }

    public static final class Service18 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 18's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape18 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog18 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact18 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView18 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP18 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape18 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait18 extends Fragment {
    }

    public static final class DisOptimizedActivity18 extends Fragment {
    }

    /**
     * Slot 18's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape18 extends Fragment {
    }

    public static final class ActivityDialog18 extends Fragment {
    }

    public static final class ActivityPIPCompact18 extends Fragment {
    }

    public static final class ActivityMiniView18 extends Fragment {
    }

    public static final class ActivityPIP18 extends Fragment {
    }

    public static final class ActivityLandscape18 extends Fragment {
    }

    public static final class ActivityPortrait18 extends Fragment {
    }

    public static final class Activity18 extends Fragment {
    }

    /**
     * After this provider, slot 17 declares ForegroundService17 and Service17; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider17 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService17 extends PlaceholderService {
    }

    public static final class Service17 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 17's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape17 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog17 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact17 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView17 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP17 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape17 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait17 extends Fragment {
    }

    public static final class DisOptimizedActivity17 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 17; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape17 extends Fragment {
    }

    public static final class ActivityDialog17 extends Fragment {
    }

    public static final class ActivityPIPCompact17 extends Fragment {
    }

    public static final class ActivityMiniView17 extends Fragment {
    }

    public static final class ActivityPIP17 extends Fragment {
    }

    public static final class ActivityLandscape17 extends Fragment {
    }

    public static final class ActivityPortrait17 extends Fragment {
    }

    public static final class Activity17 extends Fragment {
    }

    /**
     * Slot 16 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider16 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService16 extends PlaceholderService {
    }

    public static final class Service16 extends PlaceholderService {
    }

    /**
     * Slot 16's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape16 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog16 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact16 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView16 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP16 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape16 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait16 extends Fragment {
    }

    public static final class DisOptimizedActivity16 extends Fragment {
    }

    /**
     * Slot 16's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape16 extends Fragment {
    }

    public static final class ActivityDialog16 extends Fragment {
    }

    public static final class ActivityPIPCompact16 extends Fragment {
    }

    public static final class ActivityMiniView16 extends Fragment {
    }

    public static final class ActivityPIP16 extends Fragment {
    }

    public static final class ActivityLandscape16 extends Fragment {
    }

    public static final class ActivityPortrait16 extends Fragment {
    }

    public static final class Activity16 extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider15 only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider15 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService15 extends PlaceholderService {
    }

    public static final class Service15 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 15 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape15 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog15 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact15 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView15 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP15 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape15 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait15 extends Fragment {
    }

    public static final class DisOptimizedActivity15 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape15
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape15 extends Fragment {
    }

    public static final class ActivityDialog15 extends Fragment {
    }

    public static final class ActivityPIPCompact15 extends Fragment {
    }

    public static final class ActivityMiniView15 extends Fragment {
    }

    public static final class ActivityPIP15 extends Fragment {
    }

    public static final class ActivityLandscape15 extends Fragment {
    }

    public static final class ActivityPortrait15 extends Fragment {
    }

    public static final class Activity15 extends Fragment {
    }

    /**
     * Slot 14 opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider14.
     */
    public static final class ContentProvider14 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService14 extends PlaceholderService {
    }

    public static final class Service14 extends PlaceholderService {
    }

    /**
     * Being final, slot 14's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape14 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog14 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact14 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView14 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP14 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape14 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait14 extends Fragment {
    }

    public static final class DisOptimizedActivity14 extends Fragment {
    }

    /**
     * Slot 14's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape14 extends Fragment {
    }

    public static final class ActivityDialog14 extends Fragment {
    }

    public static final class ActivityPIPCompact14 extends Fragment {
    }

    public static final class ActivityMiniView14 extends Fragment {
    }

    public static final class ActivityPIP14 extends Fragment {
    }

    public static final class ActivityLandscape14 extends Fragment {
    }

    public static final class ActivityPortrait14 extends Fragment {
    }

    public static final class Activity14 extends Fragment {
    }

    /**
     * ContentProvider13 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 13 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider13 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService13 extends PlaceholderService {
    }

    public static final class Service13 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 13's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape13 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog13 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact13 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView13 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP13 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape13 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait13 extends Fragment {
    }

    public static final class DisOptimizedActivity13 extends Fragment {
    }

    /**
     * Slot 13's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape13 extends Fragment {
    }

    public static final class ActivityDialog13 extends Fragment {
    }

    public static final class ActivityPIPCompact13 extends Fragment {
    }

    public static final class ActivityMiniView13 extends Fragment {
    }

    public static final class ActivityPIP13 extends Fragment {
    }

    public static final class ActivityLandscape13 extends Fragment {
    }

    public static final class ActivityPortrait13 extends Fragment {
    }

    public static final class Activity13 extends Fragment {
    }

    /**
     * After this provider, slot 12 declares ForegroundService12 and Service12; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider12 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService12 extends PlaceholderService {
    }

    public static final class Service12 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 12's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape12 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog12 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact12 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView12 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP12 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape12 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait12 extends Fragment {
    }

    public static final class DisOptimizedActivity12 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 12; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape12 extends Fragment {
    }

    public static final class ActivityDialog12 extends Fragment {
    }

    public static final class ActivityPIPCompact12 extends Fragment {
    }

    public static final class ActivityMiniView12 extends Fragment {
    }

    public static final class ActivityPIP12 extends Fragment {
    }

    public static final class ActivityLandscape12 extends Fragment {
    }

    public static final class ActivityPortrait12 extends Fragment {
    }

    public static final class Activity12 extends Fragment {
    }

    /**
     * Slot 11 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider11 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService11 extends PlaceholderService {
    }

    public static final class Service11 extends PlaceholderService {
    }

    /**
     * Slot 11's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape11 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog11 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact11 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView11 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP11 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape11 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait11 extends Fragment {
    }

    public static final class DisOptimizedActivity11 extends Fragment {
    }

    /**
     * Slot 11's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape11 extends Fragment {
    }

    public static final class ActivityDialog11 extends Fragment {
    }

    public static final class ActivityPIPCompact11 extends Fragment {
    }

    public static final class ActivityMiniView11 extends Fragment {
    }

    public static final class ActivityPIP11 extends Fragment {
    }

    public static final class ActivityLandscape11 extends Fragment {
    }

    public static final class ActivityPortrait11 extends Fragment {
    }

    public static final class Activity11 extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider10 only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider10 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService10 extends PlaceholderService {
    }

    public static final class Service10 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 10 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape10 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog10 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact10 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView10 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP10 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape10 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait10 extends Fragment {
    }

    public static final class DisOptimizedActivity10 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape10
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape10 extends Fragment {
    }

    public static final class ActivityDialog10 extends Fragment {
    }

    public static final class ActivityPIPCompact10 extends Fragment {
    }

    public static final class ActivityMiniView10 extends Fragment {
    }

    public static final class ActivityPIP10 extends Fragment {
    }

    public static final class ActivityLandscape10 extends Fragment {
    }

    public static final class ActivityPortrait10 extends Fragment {
    }

    public static final class Activity10 extends Fragment {
    }

    /**
     * Slot 0f opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider0f.
     */
    public static final class ContentProvider0f extends PlaceholderContentProvider {
    }

    public static final class ForegroundService0f extends PlaceholderService {
    }

    public static final class Service0f extends PlaceholderService {
    }

    /**
     * Being final, slot 0f's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape0f extends Fragment {
    }

    public static final class DisOptimizedActivityDialog0f extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact0f extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView0f extends Fragment {
    }

    public static final class DisOptimizedActivityPIP0f extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape0f extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait0f extends Fragment {
    }

    public static final class DisOptimizedActivity0f extends Fragment {
    }

    /**
     * Slot 0f's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape0f extends Fragment {
    }

    public static final class ActivityDialog0f extends Fragment {
    }

    public static final class ActivityPIPCompact0f extends Fragment {
    }

    public static final class ActivityMiniView0f extends Fragment {
    }

    public static final class ActivityPIP0f extends Fragment {
    }

    public static final class ActivityLandscape0f extends Fragment {
    }

    public static final class ActivityPortrait0f extends Fragment {
    }

    public static final class Activity0f extends Fragment {
    }

    /**
     * ContentProvider0e adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 0e can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider0e extends PlaceholderContentProvider {
    }

    public static final class ForegroundService0e extends PlaceholderService {
    }

    public static final class Service0e extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 0e's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape0e extends Fragment {
    }

    public static final class DisOptimizedActivityDialog0e extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact0e extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView0e extends Fragment {
    }

    public static final class DisOptimizedActivityPIP0e extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape0e extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait0e extends Fragment {
    }

    public static final class DisOptimizedActivity0e extends Fragment {
    }

    /**
     * Slot 0e's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape0e extends Fragment {
    }

    public static final class ActivityDialog0e extends Fragment {
    }

    public static final class ActivityPIPCompact0e extends Fragment {
    }

    public static final class ActivityMiniView0e extends Fragment {
    }

    public static final class ActivityPIP0e extends Fragment {
    }

    public static final class ActivityLandscape0e extends Fragment {
    }

    public static final class ActivityPortrait0e extends Fragment {
    }

    public static final class Activity0e extends Fragment {
    }

    /**
     * After this provider, slot 0d declares ForegroundService0d and Service0d; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider0d extends PlaceholderContentProvider {
    }

    public static final class ForegroundService0d extends PlaceholderService {
    }

    public static final class Service0d extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 0d's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape0d extends Fragment {
    }

    public static final class DisOptimizedActivityDialog0d extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact0d extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView0d extends Fragment {
    }

    public static final class DisOptimizedActivityPIP0d extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape0d extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait0d extends Fragment {
    }

    public static final class DisOptimizedActivity0d extends Fragment {
    }

    /**
     * This and the next seven classes close slot 0d; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape0d extends Fragment {
    }

    public static final class ActivityDialog0d extends Fragment {
    }

    public static final class ActivityPIPCompact0d extends Fragment {
    }

    public static final class ActivityMiniView0d extends Fragment {
    }

    public static final class ActivityPIP0d extends Fragment {
    }

    public static final class ActivityLandscape0d extends Fragment {
    }

    public static final class ActivityPortrait0d extends Fragment {
    }

    public static final class Activity0d extends Fragment {
    }

    /**
     * Slot 0c repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider0c extends PlaceholderContentProvider {
    }

    public static final class ForegroundService0c extends PlaceholderService {
    }

    public static final class Service0c extends PlaceholderService {
    }

    /**
     * Slot 0c's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape0c extends Fragment {
    }

    public static final class DisOptimizedActivityDialog0c extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact0c extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView0c extends Fragment {
    }

    public static final class DisOptimizedActivityPIP0c extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape0c extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait0c extends Fragment {
    }

    public static final class DisOptimizedActivity0c extends Fragment {
    }

    /**
     * Slot 0c's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape0c extends Fragment {
    }

    public static final class ActivityDialog0c extends Fragment {
    }

    public static final class ActivityPIPCompact0c extends Fragment {
    }

    public static final class ActivityMiniView0c extends Fragment {
    }

    public static final class ActivityPIP0c extends Fragment {
    }

    public static final class ActivityLandscape0c extends Fragment {
    }

    public static final class ActivityPortrait0c extends Fragment {
    }

    public static final class Activity0c extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider0b only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider0b extends PlaceholderContentProvider {
    }

    public static final class ForegroundService0b extends PlaceholderService {
    }

    public static final class Service0b extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 0b they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape0b extends Fragment {
    }

    public static final class DisOptimizedActivityDialog0b extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact0b extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView0b extends Fragment {
    }

    public static final class DisOptimizedActivityPIP0b extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape0b extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait0b extends Fragment {
    }

    public static final class DisOptimizedActivity0b extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape0b
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape0b extends Fragment {
    }

    public static final class ActivityDialog0b extends Fragment {
    }

    public static final class ActivityPIPCompact0b extends Fragment {
    }

    public static final class ActivityMiniView0b extends Fragment {
    }

    public static final class ActivityPIP0b extends Fragment {
    }

    public static final class ActivityLandscape0b extends Fragment {
    }

    public static final class ActivityPortrait0b extends Fragment {
    }

    public static final class Activity0b extends Fragment {
    }

    /**
     * Slot 0a opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider0a.
     */
    public static final class ContentProvider0a extends PlaceholderContentProvider {
    }

    public static final class ForegroundService0a extends PlaceholderService {
    }

    public static final class Service0a extends PlaceholderService {
    }

    /**
     * Being final, slot 0a's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape0a extends Fragment {
    }

    public static final class DisOptimizedActivityDialog0a extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact0a extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView0a extends Fragment {
    }

    public static final class DisOptimizedActivityPIP0a extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape0a extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait0a extends Fragment {
    }

    public static final class DisOptimizedActivity0a extends Fragment {
    }

    /**
     * Slot 0a's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape0a extends Fragment {
    }

    public static final class ActivityDialog0a extends Fragment {
    }

    public static final class ActivityPIPCompact0a extends Fragment {
    }

    public static final class ActivityMiniView0a extends Fragment {
    }

    public static final class ActivityPIP0a extends Fragment {
    }

    public static final class ActivityLandscape0a extends Fragment {
    }

    public static final class ActivityPortrait0a extends Fragment {
    }

    public static final class Activity0a extends Fragment {
    }

    /**
     * ContentProvider09 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 09 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider09 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService09 extends PlaceholderService {
    }

    public static final class Service09 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 09's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape09 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog09 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact09 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView09 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP09 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape09 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait09 extends Fragment {
    }

    public static final class DisOptimizedActivity09 extends Fragment {
    }

    /**
     * Slot 09's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape09 extends Fragment {
    }

    public static final class ActivityDialog09 extends Fragment {
    }

    public static final class ActivityPIPCompact09 extends Fragment {
    }

    public static final class ActivityMiniView09 extends Fragment {
    }

    public static final class ActivityPIP09 extends Fragment {
    }

    public static final class ActivityLandscape09 extends Fragment {
    }

    public static final class ActivityPortrait09 extends Fragment {
    }

    public static final class Activity09 extends Fragment {
    }

    /**
     * After this provider, slot 08 declares ForegroundService08 and Service08; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider08 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService08 extends PlaceholderService {
    }

    public static final class Service08 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 08's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape08 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog08 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact08 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView08 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP08 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape08 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait08 extends Fragment {
    }

    public static final class DisOptimizedActivity08 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 08; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape08 extends Fragment {
    }

    public static final class ActivityDialog08 extends Fragment {
    }

    public static final class ActivityPIPCompact08 extends Fragment {
    }

    public static final class ActivityMiniView08 extends Fragment {
    }

    public static final class ActivityPIP08 extends Fragment {
    }

    public static final class ActivityLandscape08 extends Fragment {
    }

    public static final class ActivityPortrait08 extends Fragment {
    }

    public static final class Activity08 extends Fragment {
    }

    /**
     * Slot 07 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider07 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService07 extends PlaceholderService {
    }

    public static final class Service07 extends PlaceholderService {
    }

    /**
     * Slot 07's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape07 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog07 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact07 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView07 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP07 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape07 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait07 extends Fragment {
    }

    public static final class DisOptimizedActivity07 extends Fragment {
    }

    /**
     * Slot 07's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape07 extends Fragment {
    }

    public static final class ActivityDialog07 extends Fragment {
    }

    public static final class ActivityPIPCompact07 extends Fragment {
    }

    public static final class ActivityMiniView07 extends Fragment {
    }

    public static final class ActivityPIP07 extends Fragment {
    }

    public static final class ActivityLandscape07 extends Fragment {
    }

    public static final class ActivityPortrait07 extends Fragment {
    }

    public static final class Activity07 extends Fragment {
    }

    /**
     * The implicit public no-arg constructor of ContentProvider06 only calls
     * PlaceholderContentProvider's no-arg constructor, so that base must keep one accessible for
     * this to compile.
     */
    public static final class ContentProvider06 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService06 extends PlaceholderService {
    }

    public static final class Service06 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 06 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape06 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog06 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact06 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView06 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP06 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape06 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait06 extends Fragment {
    }

    public static final class DisOptimizedActivity06 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape06
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape06 extends Fragment {
    }

    public static final class ActivityDialog06 extends Fragment {
    }

    public static final class ActivityPIPCompact06 extends Fragment {
    }

    public static final class ActivityMiniView06 extends Fragment {
    }

    public static final class ActivityPIP06 extends Fragment {
    }

    public static final class ActivityLandscape06 extends Fragment {
    }

    public static final class ActivityPortrait06 extends Fragment {
    }

    public static final class Activity06 extends Fragment {
    }

    /**
     * Slot 05 opens with this empty final PlaceholderContentProvider subclass, so all its behavior
     * is inherited; by-name lookups must use the binary name
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ContentProvider05.
     */
    public static final class ContentProvider05 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService05 extends PlaceholderService {
    }

    public static final class Service05 extends PlaceholderService {
    }

    /**
     * Being final, slot 05's DisOptimized stubs cannot be subclassed; behavior for just one of
     * them needs code in its empty body or a check of its runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape05 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog05 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact05 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView05 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP05 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape05 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait05 extends Fragment {
    }

    public static final class DisOptimizedActivity05 extends Fragment {
    }

    /**
     * Slot 05's plain stubs get implicit public no-arg constructors that only call Fragment's, so
     * creating one reflectively needs just its class name.
     */
    public static final class ActivityDialogLandscape05 extends Fragment {
    }

    public static final class ActivityDialog05 extends Fragment {
    }

    public static final class ActivityPIPCompact05 extends Fragment {
    }

    public static final class ActivityMiniView05 extends Fragment {
    }

    public static final class ActivityPIP05 extends Fragment {
    }

    public static final class ActivityLandscape05 extends Fragment {
    }

    public static final class ActivityPortrait05 extends Fragment {
    }

    public static final class Activity05 extends Fragment {
    }

    /**
     * ContentProvider04 adds nothing to PlaceholderContentProvider, so provider behavior for slot
     * 04 can only change in the base class, and that change reaches every slot's provider at once.
     */
    public static final class ContentProvider04 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService04 extends PlaceholderService {
    }

    public static final class Service04 extends PlaceholderService {
    }

    /**
     * As static nested classes, slot 04's DisOptimized stubs need no enclosing
     * PlaceholderProxyStubs instance; the outer class has only static members.
     */
    public static final class DisOptimizedActivityDialogLandscape04 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog04 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact04 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView04 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP04 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape04 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait04 extends Fragment {
    }

    public static final class DisOptimizedActivity04 extends Fragment {
    }

    /**
     * Slot 04's plain set repeats the DisOptimized names without that prefix and also extends
     * Fragment, so the two sets differ only by name.
     */
    public static final class ActivityDialogLandscape04 extends Fragment {
    }

    public static final class ActivityDialog04 extends Fragment {
    }

    public static final class ActivityPIPCompact04 extends Fragment {
    }

    public static final class ActivityMiniView04 extends Fragment {
    }

    public static final class ActivityPIP04 extends Fragment {
    }

    public static final class ActivityLandscape04 extends Fragment {
    }

    public static final class ActivityPortrait04 extends Fragment {
    }

    public static final class Activity04 extends Fragment {
    }

    /**
     * After this provider, slot 03 declares ForegroundService03 and Service03; both extend
     * PlaceholderService with empty bodies, so they behave alike and differ only by class name.
     */
    public static final class ContentProvider03 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService03 extends PlaceholderService {
    }

    public static final class Service03 extends PlaceholderService {
    }

    /**
     * Any static field of Fragment belongs to Fragment alone, so slot 03's DisOptimized stubs
     * share it with every other Fragment stub instead of keeping copies.
     */
    public static final class DisOptimizedActivityDialogLandscape03 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog03 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact03 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView03 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP03 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape03 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait03 extends Fragment {
    }

    public static final class DisOptimizedActivity03 extends Fragment {
    }

    /**
     * This and the next seven classes close slot 03; each is public, final and empty, so code
     * outside the package can name or instantiate it.
     */
    public static final class ActivityDialogLandscape03 extends Fragment {
    }

    public static final class ActivityDialog03 extends Fragment {
    }

    public static final class ActivityPIPCompact03 extends Fragment {
    }

    public static final class ActivityMiniView03 extends Fragment {
    }

    public static final class ActivityPIP03 extends Fragment {
    }

    public static final class ActivityLandscape03 extends Fragment {
    }

    public static final class ActivityPortrait03 extends Fragment {
    }

    public static final class Activity03 extends Fragment {
    }

    /**
     * Slot 02 repeats the same 19 declarations as every other slot; renaming or dropping one makes
     * Class.forName with the old name throw ClassNotFoundException.
     */
    public static final class ContentProvider02 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService02 extends PlaceholderService {
    }

    public static final class Service02 extends PlaceholderService {
    }

    /**
     * Slot 02's DisOptimized set starts here: eight empty final Fragment subclasses whose name
     * endings, from DialogLandscape down to none, match the plain set below.
     */
    public static final class DisOptimizedActivityDialogLandscape02 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog02 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact02 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView02 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP02 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape02 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait02 extends Fragment {
    }

    public static final class DisOptimizedActivity02 extends Fragment {
    }

    /**
     * Slot 02's eight plain variants inherit Fragment unchanged; since the file has no imports,
     * that Fragment is the class of this package.
     */
    public static final class ActivityDialogLandscape02 extends Fragment {
    }

    public static final class ActivityDialog02 extends Fragment {
    }

    public static final class ActivityPIPCompact02 extends Fragment {
    }

    public static final class ActivityMiniView02 extends Fragment {
    }

    public static final class ActivityPIP02 extends Fragment {
    }

    public static final class ActivityLandscape02 extends Fragment {
    }

    public static final class ActivityPortrait02 extends Fragment {
    }

    public static final class Activity02 extends Fragment {
    }

    /**
     * Slot 01 is declared last and ends the countdown from 3c. The implicit public no-arg
     * constructor of ContentProvider01 only calls PlaceholderContentProvider's no-arg constructor,
     * so that base must keep one accessible for this to compile.
     */
    public static final class ContentProvider01 extends PlaceholderContentProvider {
    }

    public static final class ForegroundService01 extends PlaceholderService {
    }

    public static final class Service01 extends PlaceholderService {
    }

    /**
     * This class and the seven after it add no members to Fragment, so within slot 01 they differ
     * from one another only in runtime class.
     */
    public static final class DisOptimizedActivityDialogLandscape01 extends Fragment {
    }

    public static final class DisOptimizedActivityDialog01 extends Fragment {
    }

    public static final class DisOptimizedActivityPIPCompact01 extends Fragment {
    }

    public static final class DisOptimizedActivityMiniView01 extends Fragment {
    }

    public static final class DisOptimizedActivityPIP01 extends Fragment {
    }

    public static final class DisOptimizedActivityLandscape01 extends Fragment {
    }

    public static final class DisOptimizedActivityPortrait01 extends Fragment {
    }

    public static final class DisOptimizedActivity01 extends Fragment {
    }

    /**
     * Class.getName returns com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityDialogLandscape01
     * for this stub, with the dollar sign, and Class.forName expects that binary form rather than
     * a dotted nested name.
     */
    public static final class ActivityDialogLandscape01 extends Fragment {
    }

    public static final class ActivityDialog01 extends Fragment {
    }

    public static final class ActivityPIPCompact01 extends Fragment {
    }

    public static final class ActivityMiniView01 extends Fragment {
    }

    public static final class ActivityPIP01 extends Fragment {
    }

    public static final class ActivityLandscape01 extends Fragment {
    }

    public static final class ActivityPortrait01 extends Fragment {
    }

    /**
     * Activity01 is the final declaration of the file; any new slot needs all 19 declarations
     * repeated with its own suffix to match the existing slots.
     */
    public static final class Activity01 extends Fragment {
    }
}

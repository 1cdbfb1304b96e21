/*
 * Keeps one static set of lookup tables for a game's graphics, fonts, sounds and music, and for
 * the scene objects built from them, so loaded assets can be found by key and torn down together.
 * getInstance must run first: it creates every table and captures the activity that later calls
 * use for assets, the engine and the UI thread. loadAssetLists seeds directory listings,
 * loadDirectory turns each listed file into a plain or tiled region under a short key, and the
 * create methods build sprites and buttons from those keys while recording each one. releaseAll
 * unloads what the tables hold, empties most of them and drops the instance, so the next
 * getInstance starts over.
 */
package app.resource;

import android.content.res.AssetManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import atlas.BuildableTextureAtlas;
import text.Text;
import texture.Texture;
import atlas.RegionFactory;
import audio.Music;
import audio.MusicLoader;
import audio.Sound;
import audio.SoundLoader;

import codec.TextCodec;
import fonts.BitmapFont;
import fonts.Font;
import jp.welbefen.ShopBaseActivity;
import jp.welbefen.rpg_en.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import region.ImageRegion;
import region.Region;
import region.TiledImageRegion;
import region.TiledRegion;
import shape.Rectangle;
import sprite.AnimatedSprite;
import sprite.ButtonSprite;
import sprite.Sprite;


import store.SecureStore;

import texture.TextureFormat;
import texture.TextureOptions;
import vbo.VertexBufferObjectManager;

public class AssetCache implements GameData {
   /**
    * Set only on the call to getInstance that creates the instance. The asset manager, the
    * engine's sound and music managers, the UI thread and the background player comparison all
    * come from it, except in loadFont, which uses its own parameter.
    */
   private static ShopBaseActivity activity;

   /**
    * Maps a directory path to the array of file names in it. It is filled by loadAssetLists and by
    * the first loadDirectory of an unseeded path. releaseAll leaves it alone, but the next
    * getInstance replaces it with an empty map.
    */
   private static HashMap assetListCache;
   /**
    * Plain regions, keyed by file name up to the first dot. A later file with the same key
    * replaces the earlier region.
    */
   private static HashMap regions;
   /**
    * Tiled regions, keyed by the part of the file name before its first underscore.
    */
   private static HashMap tiledRegions;

   private static HashMap textures;
   private static HashMap atlases;
   private static HashMap rectangles;
   private static HashMap rectangleLists;

   private static HashMap fonts;
   private static HashMap fontData;
   private static HashMap objectCache;
   private static HashMap textLists;

   /**
    * Keyed by a running count as a string. createSprite adds to it through registerSprite.
    */
   private static HashMap sprites;
   private static HashMap animatedSprites;
   private static HashMap flatSprites;
   private static HashMap buttons;

   /**
    * sounds and music are keyed by file name, so repeated loads of one file share a single object.
    */
   private static HashMap sounds;
   private static HashMap music;
   /**
    * Taken from the activity once in getInstance and passed to every sprite and button built here.
    */
   private static VertexBufferObjectManager vertexBufferObjectManager;

   /**
    * Null until the first getInstance and again after releaseAll. That null is what makes
    * getInstance rebuild every map.
    */
   private static AssetCache instance;

   /**
    * Ten entries, each 100.
    */
   public static final long[] frameDelays = {
   100, 100, 100, 100, 100,
   100, 100, 100, 100, 100};

   /**
    * Private, so getInstance is the only way to get an instance and the only place the static maps
    * are created.
    */
   private AssetCache()
   {
   }

   /**
    * Lazily creates the single instance. The activity argument matters only on the call that
    * creates it. While an instance exists, later arguments are ignored, so a different activity
    * takes effect only after releaseAll.
    */
   public static AssetCache getInstance(ShopBaseActivity activity)
   {
       if(instance == null)
       {
           instance = new AssetCache();
           AssetCache.activity = activity;
           // Points the region factory at the graphics root. loadDirectory later moves the base
           // path to each directory it loads and does not move it back.
           RegionFactory.setBasePath("gfx/");
           assetListCache = new HashMap();
           regions = new HashMap();
           tiledRegions = new HashMap();
           textures = new HashMap();
           atlases = new HashMap();
           rectangles = new HashMap();
           rectangleLists = new HashMap();
           fonts = new HashMap();
           fontData = new HashMap();
           objectCache = new HashMap();
           textLists = new HashMap();
           sprites = new HashMap();
           animatedSprites = new HashMap();
           flatSprites = new HashMap();
           buttons = new HashMap();
           sounds = new HashMap();
           music = new HashMap();
           // Read once here, so sprites built later use the manager of the activity captured at
           // creation.
           vertexBufferObjectManager = activity.getVertexBufferObjectManager();
       }

       return instance;
   }

   /**
    * The key is the map size before insertion, as a string: the first list gets "0", the next "1",
    * and so on. Nothing here removes single entries, so each key stays unique until the map is
    * cleared, after which counting restarts at "0".
    */
   public void registerTextList( List objects ) {
       Integer cacheLength = textLists.size();
       textLists.put(cacheLength.toString(), objects);
   }

   /**
    * Uses the same running-count keys as registerTextList. releaseAll unloads each font's texture
    * and then the font.
    */
   public void registerFontData( Font font ) {
       Integer cacheLength = fontData.size();
       fontData.put(cacheLength.toString(), font);
   }

   /**
    * releaseAll detaches each list's rectangles and empties the list, but the list itself stays in
    * this map.
    */
   public void registerRectangleList( List list ) {
       Integer cacheLength = rectangleLists.size();
       rectangleLists.put(cacheLength.toString(), list);
   }

   public void registerRectangle( Rectangle rectangle ) {
       Integer cacheLength = rectangles.size();
       rectangles.put(cacheLength.toString(), rectangle);
   }

   /**
    * Besides createSprite, outside callers can register sprites they built themselves so that
    * releaseAll disposes them too.
    */
   public void registerSprite( Sprite sprite ) {
       Integer cacheLength = sprites.size();
       sprites.put(cacheLength.toString(), sprite);
   }

   public void registerAnimatedSprite( AnimatedSprite sprite ) {
       Integer cacheLength = animatedSprites.size();
       animatedSprites.put(cacheLength.toString(), sprite);
   }

   /**
    * Unlike the counted registers, this one is keyed by name. Registering a second font under the
    * same name replaces the first in the map.
    */
   public void registerFont(String name, BitmapFont font) {
       fonts.put(name, font);
   }

   /**
    * loadDirectory does not register the atlas it is given. An atlas reaches releaseAll's unload
    * step only if it is registered here.
    */
   public void registerAtlas( BuildableTextureAtlas atlas ) {
       Integer cacheLength = atlases.size();
       atlases.put(cacheLength.toString(), atlas);
   }

   public void registerButton( ButtonSprite button ) {
       Integer cacheLength = buttons.size();
       buttons.put(cacheLength.toString(), button);
   }

   /**
    * Overwrites any region already stored under the key.
    */
   public void putRegion(String key, ImageRegion region) {
       regions.put(key, region);
   }

   public void putTiledRegion( String key, TiledImageRegion tiledRegion) {
       tiledRegions.put(key, tiledRegion);
   }

   /**
    * Seeds listings so loadDirectory can skip AssetManager.list for these paths; the names are
    * used as given and are not checked against the real assets. Each array's length must match the
    * names filled in. A null slot makes loadDirectory throw a NullPointerException at indexOf,
    * which its IOException handler does not catch. Each path must equal the dir argument later
    * passed to loadDirectory, with no trailing slash.
    */
   public void loadAssetLists() {
       // load all
       
       String[] list;
       // player
       list = new String[6];
       // Contains underscores, so loadDirectory makes this a tiled region under key "p1" with
       // counts 3 and 10.
       list[0] = "p1_3_10.png";
       list[1] = "p2_3_10.png";
       list[2] = "p3_3_10.png";
       list[3] = "p4_3_10.png";
       list[4] = "p5_3_10.png";
       list[5] = "p6_3_10.png";
       putAssetList("gfx/player", list);

       // otomo
       list = new String[38];
       list[0] = "otomo1a.png";
       list[1] = "otomo2a.png";
       list[2] = "otomo3a.png";
       list[3] = "otomo4a.png";
       list[4] = "otomo5a.png";
       list[5] = "otomo6a.png";
       list[6] = "otomo7a.png";
       list[7] = "otomo8a.png";
       list[8] = "otomo9a.png";
       list[9] = "otomo10a.png";
       list[10] = "otomo11a.png";
       list[11] = "otomo12a.png";
       list[12] = "otomo13a.png";
       list[13] = "otomo14a.png";
       list[14] = "otomo15a.png";
       list[15] = "otomo16a.png";
       list[16] = "otomo17a.png";
       list[17] = "otomo18a.png";
       list[18] = "otomo19a.png";
       list[19] = "otomo1_6_4.png";
       list[20] = "otomo2_6_4.png";
       list[21] = "otomo3_6_4.png";
       list[22] = "otomo4_6_4.png";
       list[23] = "otomo5_6_4.png";
       list[24] = "otomo6_6_4.png";
       list[25] = "otomo7_6_4.png";
       list[26] = "otomo8_6_4.png";
       list[27] = "otomo9_6_4.png";
       list[28] = "otomo10_6_4.png";
       list[29] = "otomo11_6_4.png";
       list[30] = "otomo12_6_4.png";
       list[31] = "otomo13_6_4.png";
       list[32] = "otomo14_6_4.png";
       list[33] = "otomo15_6_4.png";
       list[34] = "otomo16_6_4.png";
       list[35] = "otomo17_6_4.png";
       list[36] = "otomo18_6_4.png";
       list[37] = "otomo19_6_4.png";
       // "otomo1a.png" becomes the plain region "otomo1a", while "otomo1_6_4.png" becomes the
       // tiled region "otomo1" with counts 6 and 4. The two go to separate maps, so the similar
       // names do not collide.
       putAssetList("gfx/item/otomo", list);

       list = new String[14];
       list[0] = "tanken1.png";
       list[1] = "tanken2.png";
       list[2] = "tanken3.png";
       list[3] = "tanken4.png";
       list[4] = "tanken5.png";
       list[5] = "tanken6.png";
       list[6] = "tanken7.png";
       list[7] = "tanken8.png";
       list[8] = "tanken9.png";
       list[9] = "tanken10.png";
       list[10] = "tanken11.png";
       list[11] = "tanken13.png";
       list[12] = "tanken15.png";
       list[13] = "tanken16.png";
       putAssetList("gfx/item/tanken", list);

       list = new String[14];
       list[0] = "ken1.png";
       list[1] = "ken2.png";
       list[2] = "ken3.png";
       list[3] = "ken4.png";
       list[4] = "ken5.png";
       list[5] = "ken6.png";
       list[6] = "ken7.png";
       list[7] = "ken8.png";
       list[8] = "ken9.png";
       list[9] = "ken10.png";
       list[10] = "ken11.png";
       list[11] = "ken13.png";
       list[12] = "ken15.png";
       list[13] = "ken16.png";
       putAssetList("gfx/item/ken", list);

       list = new String[14];
       list[0] = "ono1.png";
       list[1] = "ono2.png";
       list[2] = "ono3.png";
       list[3] = "ono4.png";
       list[4] = "ono5.png";
       list[5] = "ono6.png";
       list[6] = "ono7.png";
       list[7] = "ono8.png";
       list[8] = "ono9.png";
       list[9] = "ono10.png";
       list[10] = "ono11.png";
       list[11] = "ono13.png";
       list[12] = "ono15.png";
       list[13] = "ono16.png";
       putAssetList("gfx/item/ono", list);

       list = new String[12];
       list[0] = "karada1.png";
       list[1] = "karada2.png";
       list[2] = "karada3.png";
       list[3] = "karada4.png";
       list[4] = "karada5.png";
       list[5] = "karada6.png";
       list[6] = "karada7.png";
       list[7] = "karada8.png";
       list[8] = "karada9.png";
       list[9] = "karada10.png";
       list[10] = "karada11.png";
       list[11] = "karada12.png";
       putAssetList("gfx/item/karada", list);

       list = new String[11];
       list[0] = "item1.png";
       list[1] = "item2.png";
       list[2] = "item3.png";
       list[3] = "item4.png";
       list[4] = "item5.png";
       list[5] = "item6.png";
       list[6] = "item7.png";
       list[7] = "item8.png";
       list[8] = "item9.png";
       list[9] = "item10.png";
       list[10] = "item11.png";
       putAssetList("gfx/item/item", list);

       list = new String[47];
       list[0] = "akuse1.png";
       list[1] = "akuse2.png";
       list[2] = "akuse3.png";
       list[3] = "akuse4.png";
       list[4] = "akuse5.png";
       list[5] = "akuse6.png";
       list[6] = "akuse7.png";
       list[7] = "akuse8.png";
       list[8] = "akuse9.png";
       list[9] = "akuse10.png";
       list[10] = "akuse11.png";
       list[11] = "akuse12.png";
       list[12] = "akuse13.png";
       list[13] = "akuse14.png";
       list[14] = "akuse15.png";
       list[15] = "akuse16.png";
       list[16] = "akuse17.png";
       list[17] = "akuse18.png";
       list[18] = "akuse19.png";
       list[19] = "akuse20.png";
       list[20] = "akuse21.png";
       list[21] = "akuse22.png";
       list[22] = "akuse23.png";
       list[23] = "akuse24.png";
       list[24] = "akuse25.png";
       list[25] = "akuse26.png";
       list[26] = "akuse27.png";
       list[27] = "akuse28.png";
       list[28] = "akuse29.png";
       list[29] = "akuse30.png";
       list[30] = "akuse31.png";
       list[31] = "akuse32.png";
       list[32] = "akuse33.png";
       list[33] = "akuse34.png";
       list[34] = "akuse35.png";
       list[35] = "akuse36.png";
       list[36] = "akuse37.png";
       list[37] = "akuse38.png";
       list[38] = "akuse39.png";
       list[39] = "akuse40.png";
       list[40] = "akuse41.png";
       list[41] = "akuse42.png";
       list[42] = "akuse43.png";
       list[43] = "akuse44.png";
       list[44] = "akuse45.png";
       list[45] = "akuse46.png";
       list[46] = "akuse47.png";
       putAssetList("gfx/item/akuse", list);

       list = new String[3];
       list[0] = "ijo1.png";
       list[1] = "ijo2.png";
       list[2] = "ijo3.png";
       putAssetList("gfx/item/ijo", list);

       list = new String[6];
       list[0] = "haikei1.png";
       list[1] = "haikei2.png";
       list[2] = "haikei3.png";
       list[3] = "kumo1.png";
       list[4] = "kumo2.png";
       list[5] = "kumo3.png";
       putAssetList("gfx/mainBack/stage1", list);
       
       list = new String[4];
       list[0] = "haikei.png";
       list[1] = "kumo1.png";
       list[2] = "kumo2.png";
       list[3] = "kumo3.png";
       // One array object serves all four stage paths, so changing an entry of it would change the
       // listing of every one of them.
       putAssetList("gfx/mainBack/stage2", list);
       putAssetList("gfx/mainBack/stage3", list);
       putAssetList("gfx/mainBack/stage4", list);
       putAssetList("gfx/mainBack/stage5", list);

       list = new String[6];
       list[0] = "haikei1.png";
       list[1] = "haikei2.png";
       list[2] = "haikei3.png";
       list[3] = "kumo1.png";
       list[4] = "kumo2.png";
       list[5] = "kumo3.png";
       putAssetList("gfx/mainBack/stage6", list);
       putAssetList("gfx/mainBack/stage62", list);
       
       list = new String[1];
       list[0] = "haikei.png";
       putAssetList("gfx/mainBack/togijo", list);

       list = new String[6];
       list[0] = "yakata.png";
       list[1] = "togijo.png";
       list[2] = "back.png";
       list[3] = "shoten1.png";
       list[4] = "shoten2.png";
       list[5] = "shoten3.png";
       putAssetList("gfx/menuBack", list);

       list = new String[7];
       list[0] = "stage1.png";
       list[1] = "stage2.png";
       list[2] = "stage3.png";
       list[3] = "stage4.png";
       list[4] = "stage5.png";
       list[5] = "stage6.png";
       list[6] = "stage62.png";
       putAssetList("gfx/menuStage", list);

       list = new String[12];
       list[0] = "10_3_6.png";
       list[1] = "11_3_6.png";
       list[2] = "12_3_6.png";
       list[3] = "1_3_6.png";
       list[4] = "2_3_6.png";
       list[5] = "3_3_6.png";
       list[6] = "4_3_6.png";
       list[7] = "5_3_6.png";
       list[8] = "6_3_6.png";
       list[9] = "7_3_6.png";
       list[10] = "8_3_6.png";
       list[11] = "9_3_6.png";
       // These give tiled keys "10" to "12" and "1" to "9". gfx/mon/11 below puts plain regions
       // "1" to "3" into regions, a separate map, so both sets can be loaded together.
       putAssetList("gfx/mon/1", list);

       list = new String[3];
       list[0] = "1.png";
       list[1] = "2.png";
       list[2] = "3.png";
       putAssetList("gfx/mon/11", list);

       list = new String[5];
       list[0] = "99.png";
       list[1] = "99r.png";
       list[2] = "91.png";
       list[3] = "92.png";
       list[4] = "93.png";
       // "99r.png" gives key "99r", which is distinct from "99".
       putAssetList("gfx/mon/99", list);

       list = new String[11];
       list[0] = "kaiwa.png";
       list[1] = "kira.png";
       list[2] = "nowLoading.png";
       list[3] = "kuro.png";
       list[4] = "tenin0_4.png";
       list[5] = "tenin1_4.png";
       list[6] = "tenin2_4.png";
       list[7] = "tenin3_4.png";
       list[8] = "tenin4_4.png";
       list[9] = "tenin5_4.png";
       list[10] = "tenin6_4.png";
       // The tenin files have only one underscore, so loadDirectory passes 4 as the first count
       // and the default 1 as the second.
       putAssetList("gfx/share", list);

       list = new String[2];
       list[0] = "top.png";
       list[1] = "btnStart.png";
       putAssetList("gfx/top", list);

       list = new String[7];
       list[0] = "s1.png";
       list[1] = "s2.png";
       list[2] = "s3.png";
       list[3] = "s4.png";
       list[4] = "s5.png";
       list[5] = "s6.png";
       list[6] = "story.png";
       putAssetList("gfx/topInfo", list);

       list = new String[97];
       list[0] = "btnKakin.png";
       list[1] = "btnJuelSelect1.png";
       list[2] = "btnJuelSelect2.png";
       list[3] = "msgBoxKakin.png";
       list[4] = "btnHoka2.png";
       list[5] = "btnPlus.png";
       list[6] = "btnMinus.png";
       list[7] = "sutera_3_2.png";
       list[8] = "btnHoka.png";
       list[9] = "akuse.png";
       list[10] = "bouguWaku.png";
       list[11] = "btnBuy.png";
       list[12] = "btnCancel.png";
       list[13] = "btnClose.png";
       list[14] = "btnItem.png";
       list[15] = "btnJuel.png";
       list[16] = "btnJukuren.png";
       list[17] = "btnJukuren2.png";
       list[18] = "btnKind.png";
       list[19] = "btnKind1.png";
       list[20] = "btnKind2.png";
       list[21] = "btnKindSelect.png";
       list[22] = "btnKitaeru.png";
       list[23] = "btnKodoP.png";
       list[24] = "btnLeft.png";
       list[25] = "btnLeft2.png";
       list[26] = "btnLevel.png";
       list[27] = "btnLevel1.png";
       list[28] = "btnLevel2.png";
       list[29] = "btnLevel3.png";
       list[30] = "btnMenu.png";
       list[31] = "btnMenu1.png";
       list[32] = "btnMenu2.png";
       list[33] = "btnMenu3.png";
       list[34] = "btnMenu4.png";
       list[35] = "btnMenu5.png";
       list[36] = "btnMenu6.png";
       list[37] = "btnMusic.png";
       list[38] = "btnMusic2.png";
       list[39] = "btnName.png";
       list[40] = "btnOk.png";
       list[41] = "btnOtomo.png";
       list[42] = "btnOut.png";
       list[43] = "btnRight.png";
       list[44] = "btnRight2.png";
       list[45] = "btnRyoshu.png";
       list[46] = "btnSale.png";
       list[47] = "btnShoten1.png";
       list[48] = "btnShoten2.png";
       list[49] = "btnShoten3.png";
       list[50] = "btnShoten4.png";
       list[51] = "btnShoten5.png";
       list[52] = "btnShoten6.png";
       list[53] = "btnSound.png";
       list[54] = "btnSound2.png";
       list[55] = "btnStatus.png";
       list[56] = "btnStatus2.png";
       list[57] = "btnTogijo.png";
       list[58] = "btnTweet.png";
       list[59] = "btnUsagi.png";
       list[60] = "bukiWaku.png";
       list[61] = "effectP_5_5.png";
       list[62] = "exp.png";
       list[63] = "getJuel.png";
       list[64] = "gold.png";
       list[65] = "heart.png";
       list[66] = "heart1.png";
       list[67] = "hosi.png";
       list[68] = "hosi2.png";
       list[69] = "hukidashi.png";
       list[70] = "hukidashiDai.png";
       list[71] = "hukidashiDai2.png";
       list[72] = "info1.png";
       list[73] = "info2.png";
       list[74] = "info3.png";
       list[75] = "juel.png";
       list[76] = "juel2.png";
       list[77] = "kijun.png";
       list[78] = "listBack.png";
       list[79] = "listBack2.png";
       list[80] = "menuSelect.png";
       list[81] = "msgBox.png";
       list[82] = "msgBoxDai.png";
       list[83] = "new.png";
       list[84] = "pInfo_6_3.png";
       list[85] = "ryoshu_3_4.png";
       list[86] = "stageIcon1.png";
       list[87] = "stageIcon2.png";
       list[88] = "stageIcon3.png";
       list[89] = "stageIcon4.png";
       list[90] = "stageIcon5.png";
       list[91] = "stageIcon6.png";
       list[92] = "stageIcon7.png";
       list[93] = "status.png";
       list[94] = "status2.png";
       list[95] = "tsukue1.png";
       list[96] = "login.png";
       // Several names here, such as exp, gold, juel, juel2, kijun and hukidashi, also appear
       // under gfx/main. When both directories are loaded, whichever loads last owns those keys in
       // regions.
       putAssetList("gfx/menu", list);

       list = new String[36];
       list[0] = "a.png";
       list[1] = "bosu.png";
       list[2] = "btn1.png";
       list[3] = "btn2.png";
       list[4] = "btnKikan.png";
       list[5] = "btnResume.png";
       list[6] = "btnStop.png";
       list[7] = "btnTettai.png";
       list[8] = "c.png";
       list[9] = "e.png";
       list[10] = "exp.png";
       list[11] = "gake.png";
       list[12] = "gake2.png";
       list[13] = "gejiBuki.png";
       list[14] = "gejiItem.png";
       list[15] = "gold.png";
       list[16] = "hukidashi.png";
       list[17] = "hune.png";
       list[18] = "itemText.png";
       list[19] = "juel.png";
       list[20] = "juel2.png";
       list[21] = "jukurenup.png";
       list[22] = "kijun.png";
       list[23] = "kira.png";
       list[24] = "kuro.png";
       list[25] = "l.png";
       list[26] = "levelup.png";
       list[27] = "lose.png";
       list[28] = "natsukiup.png";

       list[29] = "pWaku.png";
       list[30] = "pWaku2.png";
       list[31] = "r.png";
       list[32] = "shokaiClear.png";
       list[33] = "takara.png";
       list[34] = "takara2.png";
       list[35] = "worning.png";
       putAssetList("gfx/main", list);

       list = new String[33];
       list[0] = "enemy1.png";
       list[1] = "enemy10.png";
       list[2] = "enemy11.png";
       list[3] = "enemy12.png";
       list[4] = "enemy13.png";
       list[5] = "enemy14.png";
       list[6] = "enemy15.png";
       list[7] = "enemy16.png";
       list[8] = "enemy17.png";
       list[9] = "enemy18.png";
       list[10] = "enemy19.png";
       list[11] = "enemy2.png";
       list[12] = "enemy20.png";
       list[13] = "enemy21.png";
       list[14] = "enemy22.png";
       list[15] = "enemy23.png";
       list[16] = "enemy24.png";
       list[17] = "enemy25.png";
       list[18] = "enemy26.png";
       list[19] = "enemy27.png";
       list[20] = "enemy28.png";
       list[21] = "enemy3.png";
       list[22] = "enemy4.png";
       list[23] = "enemy5.png";
       list[24] = "enemy6.png";
       list[25] = "enemy7.png";
       list[26] = "enemy8.png";
       list[27] = "enemy9.png";
       list[28] = "enemy35.png";
       list[29] = "enemy36.png";
       list[30] = "enemy37.png";
       list[31] = "enemy38.png";
       list[32] = "enemy39.png";
       putAssetList("gfx/item/enemy", list);


       list = new String[5];
       list[0] = "effectP_5_5.png";
       list[1] = "hukidashiDai2.png";
       list[2] = "kido.png";
       list[3] = "pInfo_6_3.png";
       list[4] = "yajirushi.png";
       // effectP_5_5 and pInfo_6_3 also appear under gfx/menu, so loading either directory
       // replaces the tiled regions "effectP" and "pInfo".
       putAssetList("gfx/mainInfo", list);

       list = new String[1];
       list[0] = "kanpan.png";
       putAssetList("gfx/mainBack/share", list);

       list = new String[8];
       list[0] = "effect11_5_6.png";
       list[1] = "effect12_5_6.png";
       list[2] = "effect13_5_6.png";
       list[3] = "effect1_5_4.png";
       list[4] = "effect24_5_5.png";
       list[5] = "effect25_5_5.png";
       list[6] = "effect2_5_4.png";
       list[7] = "effect3_5_4.png";
       // The tiled keys here are effect11, effect12, effect13, effect1, effect24, effect25,
       // effect2 and effect3. Their base names all differ, so none overwrites another within this
       // directory.
       putAssetList("gfx/effect/share", list);

       list = new String[3];
       list[0] = "effect21_5_6.png";
       list[1] = "effect26_5_6.png";
       list[2] = "effect27_5_6.png";
       putAssetList("gfx/effect/item", list);

       list = new String[2];
       list[0] = "effect22_5_2.png";
       list[1] = "effect5_5_6.png";
       putAssetList("gfx/effect/level5", list);

       list = new String[3];
       list[0] = "effect23_5_2.png";
       list[1] = "effect4_5_4.png";
       list[2] = "effect6_5_6.png";
       putAssetList("gfx/effect/level9", list);

       list = new String[3];
       list[0] = "enemy32_5_5.png";
       list[1] = "enemy33_5_5.png";
       list[2] = "enemy34_5_5.png";
       putAssetList("gfx/item/buresu", list);

       list = new String[3];
       list[0] = "enemy29_5_5.png";
       list[1] = "enemy30_5_5.png";
       list[2] = "enemy31_5_5.png";
       putAssetList("gfx/item/mahou", list);
   }

   /**
    * Stores the array reference itself. A second call for the same path replaces the first
    * listing.
    */
   public void putAssetList( String path, String[] list ) {
       assetListCache.put(path, list);
   }

   /**
    * The view changes are posted to the UI thread, as Android requires for views, so they take
    * effect after this method returns rather than during it.
    */
   public void hideListViews()
   {
       activity.runOnUiThread(new Runnable() {
           public void run() {
               ((ListView)activity.findViewById(R.id.listview)).setVisibility(View.GONE);
               ((ListView)activity.findViewById(R.id.listview2)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview1)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview2)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview11)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview12)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview31)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview32)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview4)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview5)).setVisibility(View.GONE);
               ((TextView)activity.findViewById(R.id.textview6)).setVisibility(View.GONE);
           }
       });
   }

   /**
    * Turns every file named in dir's listing into a region on the given atlas. The listing comes
    * from assetListCache when present; otherwise it comes from AssetManager.list and is then
    * cached. Names without an underscore become plain regions, and the rest become tiled regions,
    * with the numbers after the first and second underscores passed as counts. The atlas is not
    * built or registered here.
    */
   public void loadDirectory( BuildableTextureAtlas atlas, String dir ) {
       
               // Lets bare file names resolve inside this directory. The base path stays set to
               // dir after the method returns.
               RegionFactory.setBasePath(dir + "/");
       try {
           final AssetManager am = activity.getAssets();
           String[] dirList;
           // A listing seeded by loadAssetLists wins over the directory's real contents.
           if (assetListCache.containsKey(dir)) {
               dirList = (String[])assetListCache.get(dir);
           } else {
               dirList = am.list(dir);
               // Caches the real listing so later loads of the same directory skip the asset
               // manager.
               putAssetList(dir, dirList);
           }
           for (String imageFile : dirList) {
               // For example, "btnOk.png" has no underscore and is stored as "btnOk", the text
               // before the first dot.
               if (imageFile.indexOf("_") == -1) {
                   ImageRegion region = RegionFactory.createRegion(atlas, activity, imageFile);
                   putRegion(imageFile.split("\\.")[0], region);
               } else {
                   // tiled images are named "key_columns[_rows].ext"
                   String[] words = imageFile.split("_");
                   // Defaults to 1 when there is only one underscore. For "effect11_5_6.png" the
                   // words are effect11, 5 and 6.png, so this becomes 6, the first count becomes 5
                   // and the key is effect11.
                   int length = 1;
                   if (words.length > 2) {
                       length = Integer.parseInt(imageFile.split("_")[2].split("\\.")[0]);
                   }
                   // A non-numeric part after an underscore makes parseInt throw
                   // NumberFormatException. It is not caught here and ends the whole load.
                   TiledImageRegion tiledRegion = RegionFactory.createTiledRegion(atlas, activity, imageFile,
                           Integer.parseInt(words[1].split("\\.")[0]),
                           length);
                   // Only the text before the first underscore forms the key, so a base name that
                   // itself contains an underscore is cut at it. For example, "tenin0_4.png" gives
                   // "tenin0".
                   putTiledRegion(imageFile.split("_")[0], tiledRegion);
               }
           }
       } catch(IOException ioe) {
           // The exception is printed and the method returns. Any regions already put stay in the
           // maps.
           ioe.printStackTrace();
       }

   }

   /**
    * Each call builds a new AnimatedSprite at 0,0 and registers it, so releaseAll disposes it. An
    * unknown sheet key yields null.
    */
   public AnimatedSprite createAnimatedSprite(String key)
   {
       if(tiledRegions.containsKey(key))
       {
           AnimatedSprite anim = new AnimatedSprite(0, 0, (TiledRegion)tiledRegions.get(key), vertexBufferObjectManager);
           registerAnimatedSprite(anim);
           return anim;
       }
       return null;
   }

   /**
    * Returns null for an unknown key. Each call makes a new button at 0,0, which releaseAll later
    * disposes.
    */
   public ButtonSprite createButton(String key)
   {
       if(regions.containsKey(key))
       {
           ButtonSprite sprite = new ButtonSprite(0, 0, (Region)regions.get(key), vertexBufferObjectManager);
           registerButton(sprite);
           return sprite;
       }
       return null;
   }

   public ButtonSprite createButton(String key, String pressedKey)
   {
       // Only the first key is checked. A missing pressedKey passes null to ButtonSprite.
       if(regions.containsKey(key))
       {
           ButtonSprite sprite = new ButtonSprite(0, 0, (Region)regions.get(key), (Region)regions.get(pressedKey), vertexBufferObjectManager);
           registerButton(sprite);
           return sprite;
       }
       return null;
   }

   public ButtonSprite createButton(String key, String pressedKey, String disabledKey)
   {
       // Only the first key is checked here as well. A missing pressedKey or disabledKey passes null
       // to ButtonSprite.
       if(regions.containsKey(key))
       {
           ButtonSprite sprite = new ButtonSprite(0, 0, (Region)regions.get(key), (Region)regions.get(pressedKey), (Region)regions.get(disabledKey), vertexBufferObjectManager);
           registerButton(sprite);
           return sprite;
       }
       return null;
   }

   /**
    * Sprites go to their own register and are disposed in the first group of releaseAll.
    */
   public Sprite createSprite(String key)
   {
       if(regions.containsKey(key))
       {
           Sprite sprite = new Sprite(0, 0, (Region)regions.get(key), vertexBufferObjectManager);
           registerSprite(sprite);
           return sprite;
       }
       return null;
   }

   /**
    * Returns null for a missing key. The stored ImageRegion is handed back as a Region.
    */
   public Region getRegion(String key)
   {
       if(regions.containsKey(key))
       {
           return (Region)regions.get(key);
       }

       return null;
   }

   /**
    * Returns null for a missing key.
    */
   public TiledImageRegion getTiledRegion(String key)
   {
       if(tiledRegions.containsKey(key))
       {
           return (TiledImageRegion)tiledRegions.get(key);
       }

       return null;
   }

   /**
    * Tears down in groups, each in its own try, so a failure in one group does not stop the rest.
    * The order is: the four sprite maps, rectangle lists, text lists, objectCache, textures,
    * atlases, bitmap fonts, font data, rectangles, sounds, music, and finally the map clears.
    * Within a group, an exception skips that group's remaining items and any clear inside the same
    * try.
    */
   public void releaseAll()
   {
       // Dropping the instance first means the next getInstance rebuilds every map and recaptures
       // the activity, even if this method later fails part way.
       instance = null;
       Rectangle rectangle;
       Font textField;
       Text textLabel;
       List objList;

       Iterator it;
       Texture texImg;
       BitmapFont font;
       Music track;
       Sound sound;
       BuildableTextureAtlas atlas;

       // System.gc only requests a collection between groups. Nothing below depends on it having
       // run.
       System.gc();
      
       try {
           it = sprites.values().iterator();
           while(it.hasNext()) {
               Sprite sprite = (Sprite)it.next();
               // Unloading happens per sprite, so a texture shared by several sprites receives an
               // unload call from each of them.
               sprite.getTextureRegion().getTexture().unload();
               sprite.detachSelf();
               sprite.clearEntityModifiers();
               sprite.clearUpdateHandlers();
               sprite.detachChildren();
               sprite.dispose();
           }
           // Sits inside the try, so it runs only if every sprite above was disposed without an
           // exception.
           sprites.clear();
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = animatedSprites.values().iterator();
           while(it.hasNext()) {
               AnimatedSprite sprite = (AnimatedSprite)it.next();
               sprite.getTextureRegion().getTexture().unload();
               sprite.detachSelf();
               sprite.clearEntityModifiers();
               sprite.clearUpdateHandlers();
               sprite.detachChildren();
               sprite.dispose();
           }
           animatedSprites.clear();
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = flatSprites.values().iterator();
           while(it.hasNext()) {
               Sprite sprite = (Sprite)it.next();
               sprite.getTextureRegion().getTexture().unload();
               sprite.detachSelf();
               sprite.clearEntityModifiers();
               sprite.clearUpdateHandlers();
               sprite.detachChildren();
               sprite.dispose();
           }
           flatSprites.clear();
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = buttons.values().iterator();
           while(it.hasNext()) {
               ButtonSprite sprite = (ButtonSprite)it.next();
               sprite.getTextureRegion().getTexture().unload();
               sprite.detachSelf();
               sprite.clearEntityModifiers();
               sprite.clearUpdateHandlers();
               sprite.detachChildren();
               sprite.dispose();
           }
           buttons.clear();
       } catch( Exception e ) {
           e.printStackTrace();
       }

       System.gc();

       try {
           it = rectangleLists.values().iterator();
           while(it.hasNext()) {
               objList = (List)it.next();
               Iterator it2 = objList.iterator();
               while(it2.hasNext()) {
                   rectangle = (Rectangle)it2.next();
                   rectangle.detachSelf();
                   rectangle.detachChildren();
               }
               // Empties each list but leaves the list itself in rectangleLists. Its rectangles
               // are detached but not disposed.
               objList.clear();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = textLists.values().iterator();
           while(it.hasNext()) {
               objList = (List)it.next();
               Iterator it2 = objList.iterator();
               while(it2.hasNext()) {
                   textLabel = (Text)it2.next();
                   // Each text unloads its font's texture and then the font before being disposed.
                   // Texts that share a font repeat these calls.
                   textLabel.getFont().getTexture().unload();
                   textLabel.getFont().unload();
                   textLabel.detachSelf();
                   textLabel.detachChildren();
                   textLabel.dispose();
               }
               objList.clear();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = objectCache.values().iterator();
           while(it.hasNext()) {
               // Entries are cast to Text, so any other kind of object in objectCache throws
               // ClassCastException and ends this group.
               textLabel = (Text)it.next();
               textLabel.getFont().getTexture().unload();
               textLabel.getFont().unload();
               textLabel.detachSelf();
               textLabel.clearEntityModifiers();
               textLabel.clearUpdateHandlers();
               textLabel.detachChildren();
               textLabel.dispose();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       System.gc();
       
       try {
           // Runs only after all four sprite groups are done, so the sprites have been detached
           // and disposed before these textures are unloaded.
           it = textures.values().iterator();
           while(it.hasNext()) {
               texImg = (Texture)it.next();
               texImg.clearSources();
               texImg.unload();
               texImg.clearSources();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = atlases.values().iterator();
           while(it.hasNext()) {
               atlas = (BuildableTextureAtlas)it.next();
               atlas.clearSources();
               atlas.unload();
               atlas.clearSources();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       
       System.gc();
       try {
           it = fonts.values().iterator();
           while(it.hasNext()) {
               font = (BitmapFont)it.next();
               font.reset();
               font.unload();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = fontData.values().iterator();
           while(it.hasNext()) {
               textField = (Font)it.next();
               textField.getTexture().unload();
               textField.unload();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }
       
       System.gc();
       try {
           // Rectangles are detached but not disposed, and this map is emptied only in the final
           // block.
           it = rectangles.values().iterator();
           while(it.hasNext()) {
               rectangle = (Rectangle)it.next();
               rectangle.detachSelf();
               rectangle.detachChildren();
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = sounds.values().iterator();
           while(it.hasNext()) {
               sound = (Sound)it.next();
                   // The isReleased check keeps a sound that was already released from being
                   // released a second time.
                   if (!sound.isReleased()) {
                       sound.release();
                   }
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }

       try {
           it = music.values().iterator();
           while(it.hasNext()) {
               track = (Music)it.next();
               // the background player stays alive across releases
               if (track != activity.bgmPlayer) {
                   track.release();
               }
           }
       } catch( Exception e ) {
           e.printStackTrace();
       }
       System.gc();
       try {
           // Only posts the view hiding to the UI thread. The map clears below run immediately,
           // without waiting for it.
           hideListViews();
           textLists.clear();
           objectCache.clear();
           textures.clear();
           fontData.clear();
           atlases.clear();
           // regions and tiledRegions are emptied only here. Until a directory is loaded again,
           // getRegion and the create methods called on an old reference return null.
           regions.clear();
           tiledRegions.clear();
           rectangles.clear();
           fonts.clear();
           // Clearing drops the background player from the map even though it was not released, so
           // a later loadMusic for its file builds a new player.
           sounds.clear();
           music.clear();
       } catch( Exception e ) {
           e.printStackTrace();
       }
       System.gc();
   }

   /**
    * Returns the cached sound for a file name, or loads it through the engine's sound manager and
    * caches it. A second call with the same name returns the very same object. On IOException it
    * returns null and caches nothing, so the next call tries again.
    */
   public Sound loadSound( String fileName ) {
       if (sounds.containsKey(fileName)) {
           return (Sound)sounds.get(fileName);
       }
       Sound sound = null;
       try {
           sound = SoundLoader.load(activity.getEngine().getSoundManager(), activity, fileName);
           sounds.put(fileName, sound);
       } catch (IOException ioe) {
           ioe.printStackTrace();
       }
       return sound;
   }

   /**
    * Caches in the same way as loadSound, using the engine's music manager. A failed load returns
    * null and leaves no entry in the map.
    */
   public Music loadMusic( String fileName ) {
       if (music.containsKey(fileName)) {
           return (Music)music.get(fileName);
       }
       Music track = null;
       try {
           track = MusicLoader.load(activity.getEngine().getMusicManager(), activity, fileName);
           music.put(fileName, track);
       } catch (IOException ioe) {
           ioe.printStackTrace();
       }
       return track;
   }

   /**
    * Uses the activity passed in, not the stored one, for the texture manager and assets. A name
    * such as "menu" is read from font/menu.fnt as RGBA_8888 with default options, loaded, and then
    * stored under that name, so later calls return it without reloading.
    */
   public BitmapFont loadFont(String name, ShopBaseActivity activity) {

       if (fonts.containsKey(name)) {
           return (BitmapFont)fonts.get(name);
       }
       // Prints the texture manager to standard output on each call that misses the cache.
       System.out.println("textureManager = "
       +
           activity.getTextureManager());

       BitmapFont font = new BitmapFont(activity.getTextureManager(),
                                             activity.getAssets(), "font/"
                                  + name
                                  + ".fnt", TextureFormat.RGBA_8888,
                                  TextureOptions.DEFAULT);

       // Loading comes before registering, so load has always been called on any font in the map.
       font.load();

       registerFont(name, font);

       return font;
   }

   /**
    * Builds one string from the stored key and a slice of a fixed literal, and returns TextCodec's
    * conversion of that string.
    */
   public String getPassword()
   {
       // stored value joined with a slice of the embedded key
       String stored = SecureStore.getInstance(activity).getKey();
       // The offsets come from the GameData interface this class implements.
       int[] offsets = GameData.OFFSETS;
       // Concatenation happens first, so the stored key and the slice are converted as one string.
       // The slice starts at twice offsets[7] and ends before offsets[17]. substring throws
       // StringIndexOutOfBoundsException if either index falls outside the literal or the start
       // passes the end.
       return TextCodec.convert(stored
               + "eD!.nwpOt<DnE%v++z+hTX/qtoIMBcv[5B;Q8K.Kl>;iZdZ+Yj1sWEYux>|=QG[&&nbe@Zr=QbAZe2aGM,nVAkiWnL6>zF+cc.n2H/pJ<r,7[UaUn2E9Kq[|;(Y{>!.s4aN6SZPq(!rCe?qARHG%V+h)5M8Qp2(C(ufP94?|HXoeD0c#:2yz*=F[sxyMG;Mlgxl<!Wzsd&%)}M6(WP<V/@|mUN[b*`/jKNUz}r9=~BTWV(WTS7RsOr&pX!+C]EQ],eju6q}oFbdn}gj06&6GB6pV2-[bzdgcq.69g6}+A~=hg&$H:6ggvf%)kmdv9n/-h(^Dx7`V@D8p+GjHPhE#9pvkE(Q~}$WN=};fD:{w>VuY:@*J{TIw<zkA+&I|65xm0MjB"
                       .substring(offsets[7] * 2, offsets[17]));
   }
}

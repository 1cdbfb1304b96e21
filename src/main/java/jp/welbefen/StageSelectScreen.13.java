package jp.welbefen;

import billing.ProductInfo;
import gauge.Gauge;
import app.resource.KeyHandler;
import input.InputHandler;
import java.util.Iterator;
import java.util.List;
import label.TextLabel;
import widget.ButtonSprite;
import widget.ButtonSprite.ButtonListener;
import widget.Image;
import widget.Panel;

/**
 * Screen holding a message box and a product price list; it listens for its own buttons and input.
 */
public class StageSelectScreen extends KeyHandler implements
        ButtonListener, InputHandler

{

    private ButtonSprite buttonC;

    private ButtonSprite choiceB;

    private ButtonSprite buttonE;

    private ButtonSprite buttonF;

    private ButtonSprite buttonG;

    private TextLabel countLabel1;
    private TextLabel countLabel2;
    private TextLabel countLabel3;
    private TextLabel countLabel4;
    private TextLabel countLabel5;

    private Gauge background;

    private boolean ready;

    public Gauge errorLayer;

    private TextLabel hintText;

    private TextLabel recoveryLabel;

    private TextLabel coinLabel;

    private Image backListener;

    private TextLabel actionPowerShadow;

    private ButtonSprite closeButton;
    private Panel activeGroup;
    private Panel animationImage;
    private Panel msgBoxSub;
    private Panel emptyLayer;
    private Panel infoLayer;
    private TextLabel caption;
    private ButtonSprite bagItem;
    private ButtonSprite footerLabel;
    private ButtonSprite actionIcon;
    private ButtonSprite configButtonHolder;

    private long startTime;

    private boolean dismissed;

    private int selectedIndex2;

    private List enemyList2;

    private List dialogLines;


    ShopBaseActivity activity;

    //メッセージボックスにメッセージを表示
    public void showMessage2(String text) {

        //背景舞台を表示
        background.setVisible(true);

        // Only the message box stays visible among the panels, so none overlaps it.
        animationImage.setVisible(false);

        msgBoxSub.setVisible(true);
        emptyLayer.setVisible(false);

        infoLayer.setVisible(false);

        caption.setText(text);

        // Scale and rotation are set on every call so the caption does not depend on earlier
        // state.
        caption.setScale(0.9f);

        caption.setRotation(0.0f);

        //ボタン座標設定
        closeButton.setPosition(msgBoxSub.getX() + msgBoxSub.getWidth() / 2
                        - closeButton.getWidth() / 2,
                msgBoxSub.getY() + msgBoxSub.getHeight()
                        - closeButton.getHeight() - 10);

        //ボタンを登録
        registerButton(closeButton);

        // closeButton is centred in the box: box x 100, width 400 and button width 80 give x 260.
        // Its bottom sits 10 px above the box's bottom.
        addOverlay(closeButton);

        addOverlay(configButtonHolder);
        addOverlay(footerLabel);

        //パネル内のボタンを更新スレッドで登録
        activity.runOnUpdateThread(new Runnable() {
            // Runs later on the update thread, so the panel's buttons are registered after the
            // enemyList2 buttons below.
            @Override
            public void run() {
                // Child count is re-read on each pass; i advances at the end of the body.
                for (int i = 0; i < activeGroup.getChildCount();
                ) {
                    if (activeGroup.getChildByIndex(
                            i
                    ) instanceof ButtonSprite) {
                        registerButton(
                                (ButtonSprite) StageSelectScreen.this.activeGroup.getChildByIndex(i)
                        );

                    }
                    ++i;
                }
            }
        });
        // These are registered at once, before the update-thread task runs.
        Iterator<ButtonSprite> it = enemyList2.iterator();
        while (it.hasNext()) {
            ButtonSprite b = it.next();
            registerButton(b);
        }
    }

    public void resetOverlays() {
        // Stays visible while products are queried; showRanking hides it once prices are shown.
        errorLayer.setVisible(true);
        activity.mainActivity.queryProducts();
    }

    public void showRanking() {
        List rewards = activity.mainActivity.products;

        //error表示
        if (rewards == null || rewards.size() == 0) {
            // Shown when the product list is null or empty, and the price panel is not opened.
            showMessage(
                    "network error\n" +
                            "please check your network\n" +
                            "and try again"
            );
            return;
        }

        //背景舞台を表示
        background.setVisible(true);

        animationImage.setVisible(false);

        msgBoxSub.setVisible(false);
        emptyLayer.setVisible(false);
        infoLayer.setVisible(true);

        // x is 28 px in from the panel's left edge; y is the panel height less 74.
        closeButton.setPosition(infoLayer.getX() + 28,
                infoLayer.getHeight() - 74);
        registerButton(closeButton);

        addOverlay(closeButton);
        addOverlay(buttonC);
        addOverlay(choiceB);
        addOverlay(buttonE);
        addOverlay(buttonF);
        addOverlay(buttonG);

        //リストが空なら処理は行わない
        if (activity.mainActivity.products != null &&
                activity.mainActivity.products.size() > 0) {
            Iterator<ProductInfo> it = activity.mainActivity.products.iterator();

            //返されたリストの最後まで
            while (it.hasNext()) {
                ProductInfo entry = it.next();

                // Each product ID fills one label. A label whose product is absent keeps its
                // earlier text and position. Labels sit 60 px apart: 19, 79, 139, 199, 259.
                if (entry.productId.equals("jp.welbefen.rpg_en_100")) {
                    countLabel1.setPosition(182, 19);
                    // The line of six ideographic spaces puts the price on the second text line.
                    countLabel1.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_200")) {
                    countLabel2.setPosition(182, 79);
                    countLabel2.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_300")) {
                    countLabel3.setPosition(182, 139);
                    countLabel3.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_500")) {
                    countLabel4.setPosition(182, 199);
                    countLabel4.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }

                if (entry.productId.equals("jp.welbefen.rpg_en_1000")) {
                    countLabel5.setPosition(182, 259);
                    countLabel5.setText("\u3000\u3000\u3000\u3000\u3000\u3000\n" + entry.price);
                }
            }
        }

        //パネル内のボタンを更新スレッドで登録
        activity.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {

                for (int i = 0; i < activeGroup.getChildCount();
                ) {
                    if (activeGroup.getChildByIndex(
                            i
                    ) instanceof ButtonSprite) {
                        registerButton(
                                (ButtonSprite) StageSelectScreen.this.activeGroup.getChildByIndex(i)
                        );

                    }
                    ++i;
                }
            }
        });
        Iterator<ButtonSprite> it = enemyList2.iterator();
        while (it.hasNext()) {
            ButtonSprite b = it.next();
            registerButton(b);
        }
        // errorLayer is hidden only here, after prices are filled; the network-error return above
        // leaves it as resetOverlays set it.
        errorLayer.setVisible(false);

    }


}

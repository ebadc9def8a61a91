/*
 * Holds the game's shared textures and sounds in one lazily created instance: the board image,
 * seven tiled ball images and five sounds. The activity and engine fields must be assigned before
 * loadResources runs, since it reads both. After that, scenes read the public regions and sounds
 * directly.
 */
package com.ixrano.line98.util;

import com.ixrano.line98.MainActivity;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {

    private static ResourceManager instance;
    public ITextureRegion boardRegion;
    public TiledTextureRegion ballRegions[];
    public Camera camera;
    public Engine engine;
    private BitmapTextureAtlas boardAtlas, ballAtlases[];
    public Sound boomSound, moveSound, undoSound, switchSound, sadSound;
    public MainActivity activity;
    public VertexBufferObjectManager vertexBufferObjectManager;

    public ResourceManager() {
    }

    public static ResourceManager getResourceManager() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void loadResources() {
        // Seven slots, where index i matches the ball color 0 to 6 that GameScene draws.
        ballRegions = new TiledTextureRegion[7];
        ballAtlases = new BitmapTextureAtlas[7];
        boardAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        boardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(boardAtlas, activity, "img/board.png", 0, 0);
        boardAtlas.load();
        for (int i = 0; i < 7; i++) {
            ballAtlases[i] = new BitmapTextureAtlas(activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
            // Asset names are one-based, so i = 0 loads ball1.png; each image is cut into five
            // tiles in one row, giving tile indices 0 to 4.
            ballRegions[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(ballAtlases[i], activity, "img/ball/ball" + String.valueOf(i + 1) + ".png", 0, 0, 5, 1);
            ballAtlases[i].load();
        }
        // An exception stops loading at the failing sound and is only printed, so that sound and
        // the ones after it stay unset, and volumes are applied only if all five load.
        try {
            moveSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "sound/move.wav");
            boomSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "sound/boom.wav");
            sadSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "sound/sad.wav");
            undoSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "sound/undo.wav");
            switchSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), this.activity, "sound/switch.wav");
            // Volumes are set per sound; sadSound keeps its default.
            moveSound.setVolume(1.8f);
            undoSound.setVolume(0.6f);
            boomSound.setVolume(.9f);
            switchSound.setVolume(0.6f);
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}

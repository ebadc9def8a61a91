/*
 * Creates the game scene once resources are loaded and replaces it on restart, keeping one lazily
 * built instance.
 */
package com.ixrano.line98.util;

import android.util.Log;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	private static SceneManager instance;

	private SceneBase lastScene, currentScene;
	/**
	 * Read when the manager is first built, so ResourceManager's engine must already be set by
	 * then.
	 */
	private Engine engine = ResourceManager.getResourceManager().engine;

	public static SceneManager getSceneManager() {
		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	public void createScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourceManager.getResourceManager().loadResources();
        SceneBase scene = new GameScene();
        lastScene = scene;
        this.currentScene = lastScene;
        engine.setScene(scene);
        currentScene = scene;
        pOnCreateSceneCallback.onCreateSceneFinished(lastScene);
        Log.i("Line98", "hehe");
    }

	public SceneBase getScene() {
		return currentScene;
	}

	/**
	 * The old scene is detached and disposed before a new GameScene replaces it; GameScene's
	 * static lists and selection are not reset here.
	 */
	public void restartScene() {
		if (lastScene != null) {
			GameScene scene = (GameScene) lastScene;
			scene.detachSelf();
			scene.dispose();
			lastScene = null;
		}
		lastScene = new GameScene();
		engine.setScene(lastScene);
		currentScene = lastScene;
	}
}

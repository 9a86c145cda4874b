/*
 * a() submits the owning ScoreScene's score through its game's submitScore.
 */
package com.midavel.gmushroom;

final class SelectIdClickListener implements com.midavel.ag.a.a.a.a_2
{
  private ScoreScene owner;
  
  SelectIdClickListener(ScoreScene scene)
  {
    this.owner = scene;
  }
  
  @Override
  public final void a()
  {
    this.owner.scene.game.submitScore(this.owner.score);
  }
}

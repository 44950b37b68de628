/*
 * Wraps another baked item model and passes every query through to it, except for the perspective
 * transform. For the first-person right-hand view, it builds an extra rotation and translation
 * from two static values in RenderEvents. It puts that ahead of the wrapped model's matrix and
 * returns itself with the combined matrix. Because those values are read on each call, the held
 * item follows whatever they hold at render time.
 */
package ranger.render;

import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ItemTransformVec3f;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;

import org.apache.commons.lang3.tuple.Pair;
import org.lwjgl.util.vector.Vector3f;

public class RAItemModel implements IBakedModel {
	/**
	 * Every method except handlePerspective forwards straight to this model with the same
	 * arguments.
	 */
	private final IBakedModel original;

	public RAItemModel(IBakedModel original) {
		this.original = original;
	}

	@Override
	public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
		return this.original.func_188616_a(state, side, rand);
	}

	@Override
	public ItemCameraTransforms func_177552_f() {
		return this.original.func_177552_f();
	}

	@Override
	public boolean func_177555_b() {
		return this.original.func_177555_b();
	}

	@Override
	public boolean func_177556_c() {
		return this.original.func_177556_c();
	}

	@Override
	public boolean func_188618_c() {
		return this.original.func_188618_c();
	}

	@Override
	public TextureAtlasSprite func_177554_e() {
		return this.original.func_177554_e();
	}

	@Override
	public ItemOverrideList func_188617_f() {
		return this.original.func_188617_f();
	}

	@Override
	public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType transformType) {
		Pair<? extends IBakedModel, Matrix4f> transform = this.original.handlePerspective(transformType);
		// Only the first-person right-hand view with a non-null matrix is changed. Every other
		// view returns the wrapped model's own pair, model included.
		if (transform.getRight() != null && transformType == ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND) {
			TRSRTransformation tr = new TRSRTransformation(transform.getRight());

			// Offset the first-person right-hand transform by the current polearm use and stab state
			float x = RenderEvents.stabTime * 0.1F;
			float rot = RenderEvents.usingPolearmCount;
			// Turns the item about x by -usingPolearmCount and shifts it by (-x, x, 0) with no
			// scaling. For example, a stabTime of 5 gives x = 0.5 and a shift of (-0.5, 0.5, 0).
			ItemTransformVec3f itemTransform = new ItemTransformVec3f(new Vector3f(-rot, 0, 0), new Vector3f(-x, x, 0), new Vector3f(1, 1, 1));
			TRSRTransformation tr2 = TRSRTransformation.from(itemTransform);

			// The extra transform is composed in front of the wrapped model's own transform to
			// form the returned matrix.
			tr = tr2.compose(tr);

			// Returns this wrapper rather than the wrapped model, so the quads still come through
			// the forwarding methods above.
			return Pair.of(this, tr.getMatrix());
		} else {
			return transform;
		}
	}
}

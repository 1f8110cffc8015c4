/*
 * Shader base that declares GLSL uniforms for a list of textures and then sets them each frame.
 * A() sorts the textures by type into cube-map, external (video) and 2D sampler arrays, and
 * declares an influence uniform for each texture plus a repeat uniform for each REPEAT-wrapped
 * one. d(program) then looks up the uniform locations, and h() uploads each texture's influence
 * and repeat values. The location arrays are allocated in A() and indexed by position in the
 * texture list, so the calls must run in that order and the list must keep its size between them.
 */
package app.support;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.materials.shaders.AShader;
import org.rajawali3d.materials.shaders.AShaderBase;
import org.rajawali3d.materials.textures.ATexture;

public abstract class MultiTextureShader extends AShader implements org.rajawali3d.materials.shaders.b {
    public AShaderBase.l[] samplers2D;
    public AShaderBase.m[] samplersCube;
    public AShaderBase.n[] samplersExternal;
    public AShaderBase.h[] influenceVars;
    public AShaderBase.o[] repeatVars;
    public int[] textureLocations;
    public int[] influenceLocations;
    public int[] repeatLocations;
    public List<ATexture> textures;

    /**
     * The list is stored before A() runs because A() sizes every array from it. A null list leaves
     * all arrays null.
     */
    public MultiTextureShader(ArrayList<ATexture> list) {
        this.textures = list;
        A();
    }

    @Override
    public void A() {
        super.A();
        // With a null list nothing is declared, and d() and h() skip their loops too, so the null
        // arrays are never touched.
        if (this.textures != null) {
            int size = this.textures.size();
            int i = 0;
            int i2 = 0;
            int i3 = 0;
            // The first pass only counts. For example, [2D, CUBE_MAP, 2D, VIDEO_TEXTURE] gives two
            // 2D samplers, one cube and one external. Any type other than cube or video counts as
            // 2D.
            for (int i4 = 0; i4 < this.textures.size(); i4++) {
                ATexture.TextureType textureType = this.textures.get(i4).h;
                if (textureType == ATexture.TextureType.CUBE_MAP) {
                    i2++;
                } else if (textureType == ATexture.TextureType.VIDEO_TEXTURE) {
                    i3++;
                } else {
                    i++;
                }
            }
            // A sampler array is allocated only for a type that occurs. An absent type leaves its
            // array null, and the second pass never writes to it.
            if (i > 0) {
                this.samplers2D = new AShaderBase.l[i];
            }
            if (i2 > 0) {
                this.samplersCube = new AShaderBase.m[i2];
            }
            if (i3 > 0) {
                this.samplersExternal = new AShaderBase.n[i3];
            }
            // These arrays are indexed by overall list position, not by type. repeatVars keeps
            // null at positions whose texture is not REPEAT-wrapped.
            this.influenceVars = new AShaderBase.h[size];
            this.repeatVars = new AShaderBase.o[size];
            int[] values = new int[size];
            this.textureLocations = values;
            this.influenceLocations = new int[values.length];
            this.repeatLocations = new int[values.length];
            int i5 = 0;
            int i6 = 0;
            int cubeIndex = 0;
            // The second pass fills each typed array with its own running counter (cubeIndex, i6,
            // i5), so textures of one type keep their list order. Each sampler is declared under
            // the texture's g name.
            for (int i7 = 0; i7 < this.textures.size(); i7++) {
                ATexture aTexture = this.textures.get(i7);
                ATexture.TextureType textureType2 = aTexture.h;
                if (textureType2 == ATexture.TextureType.CUBE_MAP) {
                    this.samplersCube[cubeIndex] = (AShaderBase.m) r(aTexture.g, AShaderBase.DataType.SAMPLERCUBE);
                    cubeIndex++;
                } else if (textureType2 == ATexture.TextureType.VIDEO_TEXTURE) {
                    AShaderBase.n[] nVarArr = this.samplersExternal;
                    nVarArr[i6] = (AShaderBase.n) r(aTexture.g, AShaderBase.DataType.SAMPLER_EXTERNAL_EOS);
                    i6++;
                } else {
                    AShaderBase.l[] lVarArr = this.samplers2D;
                    int i9 = i5 + 1;
                    lVarArr[i5] = (AShaderBase.l) r(aTexture.g, AShaderBase.DataType.SAMPLER2D);
                    i5 = i9;
                }
                AShaderBase.h[] hVarArr = this.influenceVars;
                AShaderBase.f influenceVar = AShaderBase.DefaultShaderVar.U_INFLUENCE;
                // The influence uniform name is the U_INFLUENCE base string followed by the
                // texture's g name, the same name d() looks up.
                hVarArr[i7] = (AShaderBase.h) r(influenceVar.getVarString() + aTexture.g, influenceVar.getDataType());
                if (aTexture.i == ATexture.WrapType.REPEAT) {
                    // The repeat uniform is declared with index i7, so d() has to query it with
                    // that same index.
                    this.repeatVars[i7] = (AShaderBase.o) q(i7, AShaderBase.DefaultShaderVar.U_REPEAT);
                }
            }
        }
    }

    @Override
    public final void d(int i) {
        if (this.textures != null) {
            for (int i2 = 0; i2 < this.textures.size(); i2++) {
                ATexture aTexture = this.textures.get(i2);
                // Locations are found by the names A() declared. glGetUniformLocation returns -1
                // for a name that is not active in the program.
                this.textureLocations[i2] = GLES20.glGetUniformLocation(i, aTexture.g);
                this.influenceLocations[i2] = GLES20.glGetUniformLocation(i, AShaderBase.DefaultShaderVar.U_INFLUENCE.getVarString() + aTexture.g);
                if (aTexture.i == ATexture.WrapType.REPEAT) {
                    // For textures that are not REPEAT-wrapped, the repeatLocations entry stays at
                    // its allocated 0 and is never read by h().
                    this.repeatLocations[i2] = AShader.z(i, AShaderBase.DefaultShaderVar.U_REPEAT, i2);
                }
            }
        }
    }

    @Override
    public final void h() {
        // After super.h(), each texture's o value is uploaded as its float influence. For REPEAT
        // textures, p is also uploaded as one vec2 starting at offset 0.
        super.h();
        if (this.textures != null) {
            for (int i = 0; i < this.textures.size(); i++) {
                ATexture aTexture = this.textures.get(i);
                GLES20.glUniform1f(this.influenceLocations[i], aTexture.o);
                if (aTexture.i == ATexture.WrapType.REPEAT) {
                    GLES20.glUniform2fv(this.repeatLocations[i], 1, aTexture.p, 0);
                }
            }
        }
    }
}

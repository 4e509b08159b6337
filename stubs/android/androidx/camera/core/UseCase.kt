// Stand-in for CameraX's androidx.camera.core.UseCase and UseCaseGroup (what is bound to the camera together).
package androidx.camera.core

abstract class UseCase

class UseCaseGroup private constructor(val useCases: List<UseCase>) {
    class Builder {
        private val useCases = mutableListOf<UseCase>()
        fun setViewPort(viewPort: ViewPort) = this
        fun addUseCase(useCase: UseCase) = apply { useCases.add(useCase) }
        fun build() = UseCaseGroup(useCases.toList())
    }
}
